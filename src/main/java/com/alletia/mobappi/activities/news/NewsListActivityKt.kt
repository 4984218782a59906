/*
 * Defines the extra keys that NewsListActivity reads and a helper that launches it with every one
 * of them set, so none of the activity's defaults are used.
 */
@file:JvmName("NewsListActivityKt")

package com.alletia.mobappi.activities.news

import android.content.Context
import android.content.Intent
import com.alletia.mobappi.activities.news.NewsDetailActivity.Companion.KEY_MODULE
import com.alletia.mobappi.activities.news.NewsDetailActivity.Companion.KEY_TITLE

const val KEY_TABBAR = "tabbar"
const val KEY_HAS_CATEGORIES = "hasCategories"
const val KEY_CATEGORY_ID = "categoryId"
const val KEY_CATEGORY_TITLE = "categoryTitle"
const val KEY_COLLECTION = "collection"

/**
 * categoryTitle has a default but the parameters after it do not, so callers can leave it out only
 * by naming the later arguments.
 */
fun openNewsNewList(
    context: Context,
    categoryId: Int,
    moduleId: Int,
    categoryTitle: String = "",
    isCollection: Boolean,
    isTabbarCategories: Boolean,
    hasCategories: Boolean,
    title: String
) {

    val intent = Intent(context, NewsListActivity::class.java).apply {
        putExtra(KEY_CATEGORY_ID, categoryId)
        // The module and title keys are the ones NewsDetailActivity defines; a moduleId of 0 makes
        // NewsListActivity finish at once.
        putExtra(KEY_MODULE, moduleId)
        putExtra(KEY_TITLE, title)
        putExtra(KEY_CATEGORY_TITLE, categoryTitle)
        putExtra(KEY_COLLECTION, isCollection)
        putExtra(KEY_TABBAR, isTabbarCategories)
        putExtra(KEY_HAS_CATEGORIES, hasCategories)
    }
    context.startActivity(intent)
}
