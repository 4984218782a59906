// Stand-in for the Kotlin Android Extensions accessors of layout activity_about (the plugin can't run here)
package kotlinx.android.synthetic.main.activity_about.view

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.alletia.mobappi.R
import com.alletia.sbaseobjects.views.SProgressBar
import com.google.android.material.tabs.TabLayout

/**
 * A missing id throws NullPointerException here, where the plugin's accessors give null.
 */
val View.fragmentToolbar: Toolbar get() = findViewById(R.id.fragmentToolbar)
val View.imagePreviewViewpager: ViewPager2 get() = findViewById(R.id.imagePreviewViewpager)
val View.imagePreviewBackground: View get() = findViewById(R.id.imagePreviewBackground)
val View.progress: SProgressBar get() = findViewById(R.id.progress)
val View.tabLayout: TabLayout get() = findViewById(R.id.tabLayout)
val View.viewpager: ViewPager get() = findViewById(R.id.viewpager)
