/*
 * Shows a refreshable list of report categories for one module and hands the tapped category to
 * the owning listener. On view creation it first loads the module's report configuration, and only
 * when that says categories exist are they fetched into the adapter. A config error shows a dialog
 * whose retry runs the config and category loads again. A config without categories, like an empty
 * fetch, yields a single "General" entry with id -1.
 */
package com.alletia.mobappi.fragments.reports

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.alletia.mobappi.R
import com.alletia.mobappi.adapters.ReportCategoriesAdapter
import com.alletia.mobappi.datamanager.getReportCategories
import com.alletia.mobappi.datamanager.getReportsConfig
import com.alletia.mobappi.datamanager.model.ReportCategory
import com.alletia.skotlinextensions.neutral
import com.alletia.skotlinextensions.positive
import kotlinx.android.synthetic.main.fragment_reports_category.view.*

class ReportsCategoryFragment(val moduleId: Int, pos: Int, tag: String,
                                   private val listener: CategoryFragmentListener): ReportsFragment(pos, tag) {

    // Built lazily on first use in onViewCreated; each row tap is passed unchanged to the listener
    // given in the constructor.
    private val mAdapter by lazy {
        ReportCategoriesAdapter(object: ReportCategoriesAdapter.ReportCategoryListener {
            override fun onClick(item: ReportCategory) {
                listener.onCategorySelected(item)
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_reports_category, container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().list.adapter = mAdapter
        requireView().swipe.isRefreshing = false
        // Steps are shown one-based, so order 0 displays "1".
        requireView().stepNumber.text = (order+1).toString()

        getConfig {
            getCategories()
        }

        // Pull-to-refresh reloads only the category list; the configuration is not fetched again.
        requireView().swipe.setOnRefreshListener { getCategories() }
    }

    private fun getCategories() {
        getReportCategories(moduleId) {
            // Safe calls skip the spinner update when the view no longer exists by the time the
            // callback runs.
            view?.swipe?.isRefreshing = false
            if (it.isEmpty()) {
                val category = ReportCategory(-1, null, "General", "")
                view?.swipe?.isRefreshing = false
                mAdapter.setItems(listOf(category))
            } else {
                mAdapter.setItems(it)
            }
        }
    }

    private fun getConfig(onCategoriesAvailable: () -> Unit) {
        getReportsConfig(moduleId) { error, strMsg, categoriesAvailable ->
            if (error) {
                AlertDialog.Builder(mContext)
                        .setMessage(strMsg)
                        .positive(R.string.ok)
                        .neutral(R.string.retry, {
                            // Retry repeats the config load with the same follow-up, so a
                            // successful retry still ends in the category fetch or the General
                            // fallback.
                            getConfig { getCategories() }
                        })
                        .show()
            } else if (categoriesAvailable) {
                onCategoriesAvailable()
            } else {
                // No categories configured: offer a single general category
                val category = ReportCategory(-1, null, "General", "")
                view?.swipe?.isRefreshing = false
                mAdapter.setItems(listOf(category))
            }
        }
    }

    interface CategoryFragmentListener {
        fun onCategorySelected(category: ReportCategory)
    }
}
