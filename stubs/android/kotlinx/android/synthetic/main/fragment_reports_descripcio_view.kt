// Stand-in for the Kotlin Android Extensions accessors of layout fragment_reports_descripcio (the plugin can't run here)
package kotlinx.android.synthetic.main.fragment_reports_descripcio.view

import com.alletia.sbaseobjects.views.SEditText
import com.alletia.sbaseobjects.views.STextView
import android.view.View
import com.alletia.mobappi.R

/**
 * A view absent from the layout throws here; the plugin gives null.
 */
val View.stepNumber: STextView get() = findViewById<STextView>(R.id.stepNumber)!!
val View.date: STextView get() = findViewById<STextView>(R.id.date)!!
val View.time: STextView get() = findViewById<STextView>(R.id.time)!!
val View.descripcio: SEditText get() = findViewById<SEditText>(R.id.descripcio)!!
