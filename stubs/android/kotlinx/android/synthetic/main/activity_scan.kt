// Stand-in for the Kotlin Android Extensions accessors of layout activity_scan (the plugin can't run here)
package kotlinx.android.synthetic.main.activity_scan

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.alletia.mobappi.R
import com.journeyapps.barcodescanner.DecoratedBarcodeView

/**
 * Looked up each access, not cached as by the plugin; missing ids throw.
 */
val Activity.cameraView: DecoratedBarcodeView get() = findViewById<DecoratedBarcodeView>(R.id.cameraView)!!
val Activity.continueButton: Button get() = findViewById<Button>(R.id.continueButton)!!
val Activity.imageItem: ImageView get() = findViewById<ImageView>(R.id.imageItem)!!
val Activity.titleItem: TextView get() = findViewById<TextView>(R.id.titleItem)!!
val Activity.descItem: TextView get() = findViewById<TextView>(R.id.descItem)!!
val Activity.dialog: Group get() = findViewById<Group>(R.id.dialog)!!
