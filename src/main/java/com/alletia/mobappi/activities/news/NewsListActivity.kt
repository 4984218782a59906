/*
 * Reads the list settings from the launch extras and hands them to a NewsListRootFragment, which
 * is shown through setFragmentView. Each value starts at a default, so absent extras give 0, false
 * or an empty string. A zero module finishes the activity before any fragment is made. The keys
 * come from NewsListActivityKt and from NewsDetailActivity's companion.
 */
package com.alletia.mobappi.activities.news

import android.os.Bundle
import com.alletia.mobappi.activities.news.NewsDetailActivity.Companion.KEY_MODULE
import com.alletia.mobappi.activities.news.NewsDetailActivity.Companion.KEY_TITLE
import com.alletia.mobappi.fragments.news.NewsListRootFragment
import com.alletia.mobappi.objects.MobappiActivity

class NewsListActivity : MobappiActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        var categoryId = 0
        var module = 0
        var isTabbarCategories = false
        var isCollection = false
        var hasCategories = false
        var title = ""
        var categoryTitle = ""

        // Without any extras, the fragment is still built, with every value at its default.
        intent?.extras?.let { extras ->

            categoryId = extras.getInt(KEY_CATEGORY_ID)
            module = extras.getInt(KEY_MODULE, 0)
            if (module == 0) {
                finish()
                // Because let is inline, this returns from onCreate, so no fragment is set.
                return
            }
            isTabbarCategories = extras.getBoolean(KEY_TABBAR, false)
            isCollection = extras.getBoolean(KEY_COLLECTION, false)
            hasCategories = extras.getBoolean(KEY_HAS_CATEGORIES, false)
            title = extras.getString(KEY_TITLE, "")
            categoryTitle = extras.getString(KEY_CATEGORY_TITLE) ?: ""
        }

        // Arguments are positional and must follow the constructor's order: category id, module,
        // tab bar flag, collection flag, has-categories flag, title, category title.
        setFragmentView(
            NewsListRootFragment(
                categoryId,
                module,
                isTabbarCategories,
                isCollection,
                hasCategories,
                title,
                categoryTitle
            )
        )

    }

}
