// Stand-in for the Kotlin Android Extensions accessors of layout fragment_reports_fragment_location (the plugin can't run here)
package kotlinx.android.synthetic.main.fragment_reports_fragment_location

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Switch
import com.alletia.sbaseobjects.views.STextView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import androidx.fragment.app.Fragment
import com.alletia.mobappi.R

/**
 * Unlike the plugin, which caches found views per fragment and yields null without a view, these
 * look up anew each time and throw.
 */
val Fragment.stepNumber: STextView get() = requireView().findViewById<STextView>(R.id.stepNumber)!!
val Fragment.showMap: Switch get() = requireView().findViewById<Switch>(R.id.showMap)!!
val Fragment.layerTypeBtn: FloatingActionButton get() = requireView().findViewById<FloatingActionButton>(R.id.layerTypeBtn)!!
val Fragment.centerBtn: FloatingActionButton get() = requireView().findViewById<FloatingActionButton>(R.id.centerBtn)!!
val Fragment.helpBtn: FloatingActionButton get() = requireView().findViewById<FloatingActionButton>(R.id.helpBtn)!!
val Fragment.mapContainer: FrameLayout get() = requireView().findViewById<FrameLayout>(R.id.mapContainer)!!
val Fragment.subtitle: STextView get() = requireView().findViewById<STextView>(R.id.subtitle)!!
val Fragment.titleLocationInfo: STextView get() = requireView().findViewById<STextView>(R.id.titleLocationInfo)!!
val Fragment.descLocationInfo: STextView get() = requireView().findViewById<STextView>(R.id.descLocationInfo)!!
val Fragment.imageLocationInfo: ImageView get() = requireView().findViewById<ImageView>(R.id.imageLocationInfo)!!
