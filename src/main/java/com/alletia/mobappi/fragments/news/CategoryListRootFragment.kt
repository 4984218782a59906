/*
 * Shows a paged list of the news categories under one parent category and module. Tapping a
 * category opens either its subcategory list or its news list. The adapter asks for more items,
 * which loads the next page. A swipe refresh reloads from the first page and replaces the items.
 * Initial load, paging and refresh all share currentPage and hasMore, so the page counter and the
 * end-of-data flag must stay in step with the adapter's contents.
 */
package com.alletia.mobappi.fragments.news

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alletia.mobappi.R
import com.alletia.mobappi.activities.news.openNewsCategoryList
import com.alletia.mobappi.activities.news.openNewsNewList
import com.alletia.mobappi.adapters.news.NewsCategoryAdapter
import com.alletia.mobappi.datamanager.PAGE_SIZE
import com.alletia.mobappi.datamanager.newsCategoryList
import com.alletia.mobappi.objects.MobappiFragment
import com.alletia.skotlinextensions.positive
import com.alletia.skotlinextensions.setTextOrGone

class CategoryListRootFragment(private val isCollection: Boolean, private val fragmentTitle: String, private val categoryTitle: String, private val categoryId: Int, private val module: Int) : MobappiFragment(R.layout.activity_category_list) {

    /**
     * The first callback routes a tapped category by whether it has subcategories; the second is
     * called by the adapter to load the next page.
     */
    private val mAdapter by lazy {
        NewsCategoryAdapter({ category ->
            getMainActivity {
                if (category.hasSubcategories) {
                    openNewsCategoryList(this, category.id, module, category.strTitle, isCollection, fragmentTitle)
                } else {
                    openNewsNewList(this, category.id, module, category.strTitle, isCollection, false, false, fragmentTitle)
                }
            }
        }, {
            getCategories()
        })
    }
    /**
     * This is the zero-based page index for the next request, raised by one after each successful
     * response.
     */
    private var currentPage: Int = 0
    /**
     * Once a page comes back empty this turns false, and further page loads are skipped until a
     * refresh.
     */
    private var hasMore: Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.list).adapter = mAdapter
        requireView().findViewById<TextView>(R.id.categoryName).setTextOrGone(categoryTitle)
        getCategories()
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe).setOnRefreshListener {
            // The counter is reset so the refresh requests page 0; hasMore is then set again from
            // that response.
            currentPage = 0
            getCategories(true)
        }
        toolbar(view.findViewById(R.id.fragmentToolbar), fragmentTitle)
    }

    private fun getCategories(isRefreshing: Boolean = false) {
        // The refresh path bypasses the end-of-data flag so a user can reload after all pages were
        // seen.
        if (hasMore || isRefreshing) {
            // The spinner is turned on only when a request is made; the callback turns it off
            // again, if the view is still there.
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe).isRefreshing = true
            newsCategoryList(categoryId, currentPage, PAGE_SIZE, module) { hasError, error, result ->
                view?.findViewById<SwipeRefreshLayout>(R.id.swipe)?.isRefreshing = false
                // An empty page ends paging, e.g. if page 3 returns no items, later adapter
                // requests do nothing until a swipe refresh.
                hasMore = result!!.isNotEmpty()
                if (!hasError) {
                    // A refresh replaces the items, a page is appended; both advance the page counter.
                    currentPage++
                    if (isRefreshing)
                        mAdapter.items = result
                    else {
                        mAdapter.addItems(result)
                    }
                } else {
                    // Errors are shown in a dialog on the host activity, and the page counter is
                    // left unchanged so the same page is requested again.
                    getMainActivity {
                        AlertDialog.Builder(this)
                            .setMessage(error)
                            .positive(R.string.ok)
                            .show()
                    }
                }
            }
        }
    }

}
