/*
 * Shows the app's notifications in a pull-to-refresh list and turns a tapped item into a
 * broadcast. `setup` stores appearance options and the host's callback, which `onViewCreated`
 * later applies to the inflated layout. `onViewCreated` also binds the adapter, observes the live
 * notification list and starts a fetch. That fetch, via `getData`, runs on every pull as well.
 * Apart from `fromGmt`, which goes straight to the adapter, `setup` only affects a view created
 * after it is called.
 */
package com.alletia.ssignalconfig

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alletia.sbaseobjects.objects.SFragment
import com.alletia.skotlinextensions.elog
import com.alletia.skotlinextensions.setup
import com.alletia.skotlinextensions.visible
import com.alletia.skotlinextensions.visibleIf
import com.alletia.ssignalconfig.model.AirlaunchNotification

class NotificationsFragment : SFragment(), NotificationsAdapter.AirlaunchNotificationListener {

    /**
     * Created with this fragment as its click listener, so taps reach `onClick` below.
     */
    val adapter = NotificationsAdapter(this, true)
    private var visibleToolbar = true
    /**
     * -1 means unset; `onViewCreated` then keeps the layout's own toolbar background.
     */
    private var primaryColorRes = -1
    /**
     * -1 means unset; the layout's own background stays.
     */
    private var backgroundRes = -1
    private var toolbarTextColor: Int? = null
    internal var noDataImageResource: Int? = null
    private var noDataTextResource: Int? = null
    private var swipeColor: Int? = null
    /**
     * Defaults to a no-op. It is called once per created view with the root and the top container.
     */
    private var onViewCreatedAction: (View, FrameLayout) -> Unit = { _, _ ->  }

    /**
     * Whatever this returns is what `onBackPressed` reports to the base class.
     */
    var onBackPressedAction: () -> Boolean = { false }

    /**
     * Found in the current view on each use, so a recreated view's layout is the one used.
     * requireView throws if that use comes before the view exists.
     */
    val swipeRefresh: SwipeRefreshLayout
        get() = requireView().findViewById<SwipeRefreshLayout>(R.id.swipe)

    /**
     * Returns this so it can be chained right after construction.
     */
    fun setup(
        primaryColorRes: Int,
        visibleToolbar: Boolean,
        backgroundRes: Int = -1,
        toolbarTextColor: Int? = null,
        noDataImage: Int? = null,
        noDataText: Int? = null,
        swipeColor: Int? = null,
        fromGmt: Boolean = false,
        onViewCreated: (View, FrameLayout) -> Unit = { _, _ -> }
    ): NotificationsFragment {
        this.primaryColorRes = primaryColorRes
        this.visibleToolbar = visibleToolbar
        this.backgroundRes = backgroundRes
        this.toolbarTextColor = toolbarTextColor
        this.swipeColor = swipeColor
        this.onViewCreatedAction = onViewCreated
        this.noDataImageResource = noDataImage
        this.noDataTextResource = noDataText
        this.adapter.fromGmt = fromGmt

        return this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_notifications, container, false)

    }

    override fun onBackPressed(): Boolean {
        return onBackPressedAction()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hides the toolbar when `visibleToolbar` is false; `setupToolbar` can show it again
        // later.
        requireView().findViewById<Toolbar>(R.id.fragmentToolbar).visibleIf(visibleToolbar)
        if (primaryColorRes != -1) {
            requireView().findViewById<Toolbar>(R.id.fragmentToolbar)
                .setBackgroundResource(primaryColorRes)
        }
        if (backgroundRes != -1) {
            requireView().findViewById<ConstraintLayout>(R.id.constraint)
                .setBackgroundResource(backgroundRes)
        }

        toolbarTextColor?.let {
            requireView().findViewById<Toolbar>(R.id.fragmentToolbar).setTitleTextColor(it)
        }



        // The image is set only under the non-null check, which is what the `!!` relies on.
        requireView().findViewById<ImageView>(R.id.noDataImage).visibleIf(noDataImageResource != null) {
            requireView().findViewById<ImageView>(R.id.noDataImage)
                .setImageResource(noDataImageResource!!)
        }

        noDataTextResource?.let {
            requireView().findViewById<TextView>(R.id.noData).setText(it)
        }

        requireView().findViewById<RecyclerView>(R.id.list).layoutManager = LinearLayoutManager(mContext)
        requireView().findViewById<RecyclerView>(R.id.list).adapter = adapter

        // Observing with `viewLifecycleOwner` binds the observer to this view. A recreated view
        // registers a new observer, and the old one stops.
        mContext.getNotificationsLive {
            // A change in count, for example 3 shown and 4 delivered, posts a scroll to the top.
            // The 350 ms post runs after `setItems` below has already handed over the new list.
            it.observe(viewLifecycleOwner) { list ->
                if (adapter.itemCount != list.size) {
                    // The view may already be gone when the delayed scroll runs
                    Handler(Looper.getMainLooper()).postDelayed({
                        this@NotificationsFragment.view?.findViewById<RecyclerView>(R.id.list)?.smoothScrollToPosition(0)
                    }, 350)
                }

                adapter.setItems(list.toMutableList())
                // The text shows for any empty list. The image also needs a configured resource.
                requireView().findViewById<TextView>(R.id.noData).visibleIf(list.isEmpty())
                requireView().findViewById<ImageView>(R.id.noDataImage).visibleIf(list.isEmpty() && noDataImageResource != null )
            }
        }

        swipeColor?.let {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe).setColorSchemeResources(it)
        }
        // Every pull reruns the same fetch as the first load.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe).setOnRefreshListener {
            getData()
        }

        // Errors from the host callback are logged and swallowed, so the first fetch below still
        // runs.
        try {
            onViewCreatedAction(view, requireView().findViewById<FrameLayout>(R.id.topContainer))
        } catch (e: Exception) {
            e.elog(this::class.java.simpleName)
        }

        getData()
    }

    /**
     * The spinner is shown at the start and cleared only when `getNewNotifications` invokes its
     * callback. The callback's result is not read here.
     */
    private fun getData() {
        // The callback stops the spinner it started, even once that view is gone.
        val swipeRefresh = this.swipeRefresh
        swipeRefresh.isRefreshing = true
        mContext.getNewNotifications {
            swipeRefresh.isRefreshing = false
        }
    }

    /**
     * Shows the toolbar even if `setup` hid it, then hands it to `activity`. Call it only once the
     * view exists, since `requireView` throws otherwise.
     */
    fun setupToolbar(activity: AppCompatActivity, onReady: (ActionBar) -> Unit = {  }) {
        requireView().findViewById<Toolbar>(R.id.fragmentToolbar)?.visible()
        requireView().findViewById<Toolbar>(R.id.fragmentToolbar)?.setup(activity, onReady)
    }

    /**
     * Sends the broadcast scoped to this app's package name. Nothing happens while the fragment is
     * detached from an activity.
     */
    override fun onClick(item: AirlaunchNotification) {
        activity?.let {
            it.notificationClickedSend(item, activity!!.applicationContext.packageName)
        }
    }
}
