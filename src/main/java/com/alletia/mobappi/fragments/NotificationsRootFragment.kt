/*
 * Shows a pull-to-refresh list of notifications, filtered by the categories the user has chosen,
 * with a full-screen image preview on top. On view creation it observes two live sources. Category
 * changes rebuild a comma-joined filter string and trigger a refresh. Notification rows replace
 * the adapter's items and toggle the empty view. A refresh fetches with the current filter, and
 * new rows reach the screen through the notifications observer rather than through the refresh
 * callback.
 */
package com.alletia.mobappi.fragments

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import com.alletia.mobappi.R
import com.alletia.mobappi.activities.notifications.AirlaunchCategoriesActivity
import com.alletia.mobappi.adapters.ImagePagerAdapter
import com.alletia.mobappi.adapters.NotificationsAdapter
import com.alletia.mobappi.datamanager.getCategories
import com.alletia.mobappi.datamanager.getCategoriesLive
import com.alletia.mobappi.datamanager.getNewNotifications
import com.alletia.mobappi.datamanager.getNotificationsLive
import com.alletia.mobappi.datamanager.NotificationsLiveListener
import com.alletia.mobappi.datamanager.room.airlaunch.AirlaunchNotification
import com.alletia.mobappi.objects.MobappiApplication
import com.alletia.mobappi.objects.MobappiFragment
import com.alletia.sbaseobjects.SWebViewActivity
import com.alletia.sbaseobjects.SWebViewFragment
import com.alletia.skotlinextensions.elog
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.isVisible
import com.alletia.skotlinextensions.positive
import com.alletia.skotlinextensions.visible
import kotlinx.android.synthetic.main.activity_notifications.view.*

class NotificationsRootFragment(private val fragmentTitle: String) :
    MobappiFragment(R.layout.activity_notifications), NotificationsAdapter.AirlaunchNotificationListener {
    // Kept so the categories observer can hide or show the item once the menu exists; it stays
    // null until onCreateOptionsMenu runs, so the observer's update is skipped before that.
    private var categoriesItem: MenuItem? = null
    // Stored alongside the item so a menu created after the categories observer has already fired
    // still gets the right visibility.
    private var hasMultipleCategories = false
    // Sent to getNewNotifications. It is "all" when every category is selected, otherwise the
    // selected titles joined with commas.
    private var filters = "all"
    // Created on first use, with this fragment as the listener for row and image clicks.
    val mAdapter: NotificationsAdapter by lazy { NotificationsAdapter(this) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.toolbar(this.view!!.fragmentToolbar, fragmentTitle)

        this.view!!.pulldown.setOnRefreshListener {
            refresh()
        }

        // The spinner shows at once; only a finished refresh turns it off.
        this.view!!.pulldown.isRefreshing = true
        // Hidden until data arrives, so the empty message doesn't flash before the first load.
        this.view!!.emptyGroup.gone()

        this.view!!.notificationList.adapter = mAdapter

        getCategoriesLive { live ->
            live.observe(viewLifecycleOwner, { categories ->
                if (categories != null) {
                    categoriesItem?.isVisible = categories.size > 1
                    hasMultipleCategories = categories.size > 1
                    // Example: categories A selected, B not, C selected gives filters "A,C" and
                    // allSelected false. With all three selected, the string is replaced by "all".
                    var allSelected = true
                    filters = ""
                    categories.forEach {
                        allSelected = allSelected && it.isSelected
                        if (it.isSelected) {
                            if (filters.isNotEmpty()) filters += ","
                            filters += it.title
                        }
                    }

                    if (allSelected) {
                        filters = "all"
                    }
                    // Every category emission, including the first one, starts a fetch with the
                    // rebuilt filter.
                    refresh()
                }
            })
        }

        getNotificationsLive(object : NotificationsLiveListener {
            override fun onReceived(notifications: LiveData<List<AirlaunchNotification>>) {
                notifications.observe(viewLifecycleOwner, { notificationList ->
                    if (notificationList != null) {
                        // The list is replaced wholesale on each emission; the empty view follows
                        // its size.
                        mAdapter.items = notificationList
                        if (notificationList.isEmpty()) {
                            view!!.emptyGroup.visible()
                        } else {
                            view!!.emptyGroup.gone()
                        }
                    }
                })
            }
        })

        getCategories()

    }

    private fun refresh() {
        // Set here as well because refresh is also called from the categories observer, not only
        // from the pull gesture.
        view!!.pulldown.isRefreshing = true
        // The callback sets the empty view from the items the adapter already holds. The
        // notifications observer updates it again when new rows arrive. Once the view is gone it
        // does nothing.
        getNewNotifications(filters) { showError, message ->
            view ?: return@getNewNotifications
            view!!.pulldown.isRefreshing = false
            if (mAdapter.items.isEmpty()) {
                view!!.emptyGroup.visible()
            } else {
                view!!.emptyGroup.gone()
            }
            if (showError) {
                // The dialog is built from a captured context. If its window is already gone, show
                // throws BadTokenException, which is logged instead of crashing.
                try {
                    AlertDialog.Builder(mContext, R.style.MobappiDialog).setMessage(message)
                        .positive(R.string.ok)
                        .show()
                } catch (e: WindowManager.BadTokenException) {
                    e.elog()
                }
            }
        }
    }

    // Devuelve true si se ha preventido el "back"
    override fun onBackPressed(): Boolean {
        // Returning true tells the caller that back was used to close the preview, so the caller
        // does no back handling of its own.
        return if (view!!.imagePreviewViewpager.isVisible) {
            view!!.imagePreviewViewpager.gone()
            view!!.imagePreviewBackground.gone()
            true
        } else {
            false
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.categoriesItem -> {
                activity?.let { activity ->
                    val intent = Intent(activity, AirlaunchCategoriesActivity::class.java)
                    // With a negative request code no result is delivered back, so this works like
                    // a plain startActivity.
                    startActivityForResult(intent, -1, null)
                }
                true
            }
            else -> {
                false
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_notifications, menu)
        categoriesItem = menu.findItem(R.id.categoriesItem)
        categoriesItem?.isVisible = hasMultipleCategories
    }

    override fun onClick(item: AirlaunchNotification) {
        // Only the "webview" code opens anything; other codes are ignored.
        when (item.code) {
            "webview" -> {
                activity?.let { activity ->
                    val intent = Intent(activity, SWebViewActivity::class.java)
                    // NEW_TASK is set on the intent even though it is launched from an activity
                    // context.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    val config = SWebViewFragment.Config(MobappiApplication.app).apply {
                        statusbarColor =
                            ContextCompat.getColor(MobappiApplication.app, R.color.colorPrimary)
                        backgroundColor =
                            ContextCompat.getColor(MobappiApplication.app, R.color.colorPrimary)
                        backImage = R.drawable.arrow_back
                        txtColor = Color.WHITE
                        showUrl = true
                        showMenu = true
                    }
                    intent.putExtra("config", config)
                    // The notification's value is sent as the page address under "webview_url".
                    intent.putExtra("webview_url", item.value)
                    startActivityForResult(intent, -1, null)
                }
            }
            else -> {
            }
        }
    }

    override fun onClickImage(item: AirlaunchNotification) {
        // The pager gets a one-element list holding only this notification's image.
        val imagesList = mutableListOf(
            item.urlImg
        )
        view!!.imagePreviewViewpager.adapter =
            ImagePagerAdapter(mContext, imagesList) {}
        // Jumps to page 0 without animation, so a pager reused from an earlier preview starts at
        // the start.
        view!!.imagePreviewViewpager.setCurrentItem(0, false)
        view!!.imagePreviewViewpager.visible()
        view!!.imagePreviewBackground.visible()
    }
}
