// Stand-in for the Kotlin Android Extensions accessors of layout activity_sorteig (the plugin can't run here)
package kotlinx.android.synthetic.main.activity_sorteig

import android.app.Activity
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.alletia.mobappi.R

/**
 * Missing ids throw NullPointerException, where the plugin's accessors give null; lookups aren't
 * cached.
 */
val Activity.participa: Button get() = findViewById<Button>(R.id.participa)!!
val Activity.nameEditText: EditText get() = findViewById<EditText>(R.id.nameEditText)!!
val Activity.mailEditText: EditText get() = findViewById<EditText>(R.id.mailEditText)!!
val Activity.phoneEditText: EditText get() = findViewById<EditText>(R.id.phoneEditText)!!
val Activity.switchConditions: CheckBox get() = findViewById<CheckBox>(R.id.switchConditions)!!
val Activity.conditions: TextView get() = findViewById<TextView>(R.id.conditions)!!
