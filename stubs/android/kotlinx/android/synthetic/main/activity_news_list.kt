// Stand-in for the Kotlin Android Extensions accessors of layout activity_news_list (the plugin can't run here)
package kotlinx.android.synthetic.main.activity_news_list

import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alletia.mobappi.R

/**
 * Throws without a fragment view or a matching id; the plugin gives null.
 */
val Fragment.categoryName: TextView get() = requireView().findViewById<TextView>(R.id.categoryName)!!
val Fragment.categoriesList: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.categoriesList)!!
val Fragment.list: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.list)!!
val Fragment.swipe: SwipeRefreshLayout get() = requireView().findViewById<SwipeRefreshLayout>(R.id.swipe)!!
val Fragment.fragmentToolbar: Toolbar get() = requireView().findViewById<Toolbar>(R.id.fragmentToolbar)!!
