// Stand-in for the Kotlin Android Extensions accessors of layout activity_endgame (the plugin can't run here)
package kotlinx.android.synthetic.main.activity_endgame

import android.app.Activity
import android.widget.Button
import android.widget.TextView
import com.alletia.mobappi.R

/**
 * A view absent from the layout throws here; the plugin gives null.
 */
val Activity.message: TextView get() = findViewById<TextView>(R.id.message)!!
val Activity.exitButton: Button get() = findViewById<Button>(R.id.exitButton)!!
val Activity.sorteigButton: Button get() = findViewById<Button>(R.id.sorteigButton)!!
