/*
 * Shows a paged list of news for one module, either as a two-column grid or as a single-column
 * list, with an optional row of categories above it. onViewCreated picks the layout manager and
 * adapter from isCollection, then either loads categories or asks for the first page of news.
 * getNews is shared by the adapters' load-more callbacks, the swipe refresh and the category
 * picker, and they all use the same page counter and hasMore flag. A refresh or a category change
 * therefore sets currentPage to 0 before calling getNews(true).
 */
package com.alletia.mobappi.fragments.news

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alletia.mobappi.R
import com.alletia.mobappi.activities.news.openNewsDetail
import com.alletia.mobappi.adapters.news.NewsNewAdapter
import com.alletia.mobappi.adapters.news.NewsNewGridAdapter
import com.alletia.mobappi.adapters.news.TabCategoriesAdapter
import com.alletia.mobappi.datamanager.PAGE_SIZE
import com.alletia.mobappi.datamanager.newsCategoryList
import com.alletia.mobappi.datamanager.newsNewsList
import com.alletia.mobappi.objects.MobappiFragment
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.positive
import com.alletia.skotlinextensions.setTextOrGone
import com.alletia.skotlinextensions.visible
import kotlinx.android.synthetic.main.activity_news_list.*

class NewsListRootFragment(
    internal var categoryId: Int,
    internal val module: Int,
    private val isTabbar: Boolean,
    private val isCollection: Boolean,
    private val hasCategories: Boolean,
    private val fragmentTitle: String,
    private val categoryTitle: String
) : MobappiFragment(R.layout.activity_news_list) {

    private val classicAdapter by lazy {
        // The second lambda is the adapter's request for more items; it calls getNews without
        // refreshing, so it does nothing once hasMore is false.
        NewsNewAdapter({ new ->
            getMainActivity { openNewsDetail(new.id, module, categoryName.text.toString()) }
        }, { getNews() })
    }

    private val categoriesAdapter by lazy {
        TabCategoriesAdapter {
            // The chosen category is kept so later pages of news use it too, from its first page.
            categoryId = it.id
            currentPage = 0
            // Passing true skips the hasMore check, so a new category still loads even if the
            // previous one ran out of pages.
            getNews(true)
        }
    }

    private val gridAdapter by lazy {
        NewsNewGridAdapter({ new ->
            getMainActivity { openNewsDetail(new.id, module, categoryName.text.toString()) }
        }, { getNews() })
    }

    // Page counters start at 0 and count pages loaded without error; after pages 0 and 1 arrive,
    // currentPage is 2.
    private var hasMoreCategories = true
    private var hasMore = true
    private var currentPage = 0
    private var currentCategoryPage = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        categoryName.setTextOrGone(categoryTitle)
        if(isCollection){
            val manager = GridLayoutManager(mContext, 2)
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup(){
                // Each position takes its span out of the 2 columns from gridAdapter, so a span of
                // 2 fills a whole row.
                override fun getSpanSize(position: Int): Int = gridAdapter.getSpan(position)
            }
            list.layoutManager = manager
            list.adapter = gridAdapter
        } else {
            list.layoutManager = LinearLayoutManager(mContext)
            list.adapter = classicAdapter
        }
        // When categories are shown, no news request is made here.
        if (isTabbar && hasCategories) {
            categoriesList.adapter = categoriesAdapter
            categoriesList.visible()
            getCategories()
        } else {
            categoriesList.gone()
            getNews()
        }
        swipe.setOnRefreshListener {
            // Resetting first makes the refresh fetch page 0, which then replaces the current
            // items.
            currentPage = 0
            getNews(true)
        }
        toolbar(fragmentToolbar, fragmentTitle)
    }

    private fun getCategories() {
        if (hasMoreCategories) {
            // The page only advances on success, so a failed page is asked for again on the next
            // call; an empty page stops further requests.
            newsCategoryList(0, currentCategoryPage, PAGE_SIZE, module) { error, message, categories ->
                hasMoreCategories = !categories!!.isEmpty()
                if (!error) {
                    currentCategoryPage++
                    categoriesAdapter.addItems(categories)
                } else {
                    getMainActivity {
                        AlertDialog.Builder(this).setMessage(message).positive(R.string.ok).show()
                    }
                }
            }
        }
    }

    internal fun getNews(isRefreshing: Boolean = false) {
        if (hasMore || isRefreshing) {
            // The spinner shows for every request, appends included.
            swipe.isRefreshing = true
            newsNewsList(categoryId, currentPage, PAGE_SIZE, module) { error, message, news ->
                // The view is gone when the user has left before the news arrived.
                view?.findViewById<SwipeRefreshLayout>(R.id.swipe)?.isRefreshing = false
                // An empty page ends paging until a refresh or a category change passes true.
                hasMore = !news!!.isEmpty()
                if (!error) {
                    // A refresh replaces the list, an append adds to it; both advance the page.
                    currentPage++
                    if(isRefreshing) {
                        if(isCollection){
                            gridAdapter.items = news
                        } else {
                            classicAdapter.items = news
                        }
                    } else {
                        if(isCollection){
                            gridAdapter.addItems(news)
                        } else {
                            classicAdapter.addItems(news)
                        }
                    }
                } else {
                    // On error the page counter and the items stay as they were.
                    getMainActivity {
                        AlertDialog.Builder(this).setMessage(message).positive(R.string.ok).show()
                    }
                }
            }
        }
    }
}
