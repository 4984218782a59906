/*
 * Launches NewsDetailActivity for one item, putting the id, module and title under the keys its
 * onCreate reads; a module of 0 makes that activity close at once.
 */
@file:JvmName("NewsDetailActivityKt")

package com.alletia.mobappi.activities.news

import android.content.Context
import android.content.Intent

fun Context.openNewsDetail(newsId: Int, moduleId: Int, title: String) {
    val intent = Intent(this, NewsDetailActivity::class.java).apply {
        putExtra(NewsDetailActivity.KEY_NEWS_ID, newsId)
        putExtra(NewsDetailActivity.KEY_MODULE, moduleId)
        putExtra(NewsDetailActivity.KEY_TITLE, title)
    }
    startActivity(intent)
}
