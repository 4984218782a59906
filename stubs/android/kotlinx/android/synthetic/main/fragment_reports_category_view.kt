// Stand-in for the Kotlin Android Extensions accessors of layout fragment_reports_category (the plugin can't run here)
package kotlinx.android.synthetic.main.fragment_reports_category.view

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alletia.sbaseobjects.views.STextView
import android.view.View
import com.alletia.mobappi.R

/**
 * A view absent from the layout throws here; the plugin gives null.
 */
val View.list: RecyclerView get() = findViewById<RecyclerView>(R.id.list)!!
val View.swipe: SwipeRefreshLayout get() = findViewById<SwipeRefreshLayout>(R.id.swipe)!!
val View.stepNumber: STextView get() = findViewById<STextView>(R.id.stepNumber)!!
