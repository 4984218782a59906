// Stand-in for the Kotlin Android Extensions accessors of layout activity_notifications (the plugin can't run here)
package kotlinx.android.synthetic.main.activity_notifications.view

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.alletia.mobappi.R

/**
 * The !! throws when the id is not under this view; the plugin returns null.
 */
val View.fragmentToolbar: Toolbar get() = findViewById<Toolbar>(R.id.fragmentToolbar)!!
val View.pulldown: SwipeRefreshLayout get() = findViewById<SwipeRefreshLayout>(R.id.pulldown)!!
val View.emptyGroup: Group get() = findViewById<Group>(R.id.emptyGroup)!!
val View.notificationList: RecyclerView get() = findViewById<RecyclerView>(R.id.notificationList)!!
val View.imagePreviewViewpager: ViewPager2 get() = findViewById<ViewPager2>(R.id.imagePreviewViewpager)!!
val View.imagePreviewBackground: View get() = findViewById<View>(R.id.imagePreviewBackground)!!
