/*
 * Opens a news category's list on its own screen. openNewsCategoryList writes the category id,
 * module id, both titles and the collection flag into the intent. CategoryListActivity reads them
 * back and passes them to CategoryListRootFragment in its parameter order: flag, title, category
 * title, category id, module. KEY_MODULE and KEY_TITLE are taken from NewsDetailActivity's
 * companion.
 */
package com.alletia.mobappi.activities.news

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alletia.mobappi.activities.news.NewsDetailActivity.Companion.KEY_MODULE
import com.alletia.mobappi.activities.news.NewsDetailActivity.Companion.KEY_TITLE
import com.alletia.mobappi.fragments.news.CategoryListRootFragment
import com.alletia.mobappi.objects.MobappiActivity

/**
 * Hosts the news category list fragment, with the same extras as the news list.
 */
class CategoryListActivity : MobappiActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing bundle yields the defaults: false, empty titles, and 0 for both ids.
        val extras = intent?.extras ?: Bundle()
        setFragmentView(
            CategoryListRootFragment(
                extras.getBoolean(KEY_COLLECTION, false),
                extras.getString(KEY_TITLE) ?: "",
                extras.getString(KEY_CATEGORY_TITLE) ?: "",
                extras.getInt(KEY_CATEGORY_ID),
                extras.getInt(KEY_MODULE)
            )
        )
    }
}

/**
 * Each extra written here has a matching read in onCreate, so a key added on one side must be
 * added on the other.
 */
fun openNewsCategoryList(context: Context, categoryId: Int, moduleId: Int, categoryTitle: String, isCollection: Boolean, title: String) {
    context.startActivity(Intent(context, CategoryListActivity::class.java).apply {
        putExtra(KEY_CATEGORY_ID, categoryId)
        putExtra(KEY_MODULE, moduleId)
        putExtra(KEY_TITLE, title)
        putExtra(KEY_CATEGORY_TITLE, categoryTitle)
        putExtra(KEY_COLLECTION, isCollection)
    })
}
