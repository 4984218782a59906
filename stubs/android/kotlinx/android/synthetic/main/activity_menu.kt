// Stand-in for the Kotlin Android Extensions accessors of layout activity_menu (the plugin can't run here)
package kotlinx.android.synthetic.main.activity_menu

import android.app.Activity
import android.widget.ImageView
import androidx.core.widget.NestedScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alletia.mobappi.R
import com.alletia.sbaseobjects.views.SSideMenu

/**
 * Looked up on every access, where the plugin caches per activity; a missing id throws.
 */
val Activity.backgroundImage: ImageView get() = findViewById(R.id.backgroundImage)
val Activity.scroll: NestedScrollView get() = findViewById(R.id.scroll)
val Activity.weather: TextView get() = findViewById(R.id.weather)
val Activity.list: RecyclerView get() = findViewById(R.id.list)
val Activity.sideMenu: SSideMenu get() = findViewById(R.id.sideMenu)
val Activity.sideList: RecyclerView get() = findViewById(R.id.sideList)
val Activity.sideLogo: ImageView get() = findViewById(R.id.sideLogo)
val Activity.sideWeather: TextView get() = findViewById(R.id.sideWeather)
val Activity.appInfo: TextView get() = findViewById(R.id.appInfo)
