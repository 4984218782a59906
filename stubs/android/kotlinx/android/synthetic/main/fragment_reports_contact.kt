// Stand-in for the Kotlin Android Extensions accessors of layout fragment_reports_contact (the plugin can't run here)
package kotlinx.android.synthetic.main.fragment_reports_contact

import android.view.View
import androidx.cardview.widget.CardView
import com.alletia.sbaseobjects.views.SEditText
import com.alletia.sbaseobjects.views.STextView
import androidx.fragment.app.Fragment
import com.alletia.mobappi.R

/**
 * requireView() throws before onCreateView or after onDestroyView and !! on a missing id; the
 * plugin caches lookups and gives null instead.
 */
val Fragment.stepNumber: STextView get() = requireView().findViewById<STextView>(R.id.stepNumber)!!
val Fragment.card: CardView get() = requireView().findViewById<CardView>(R.id.card)!!
val Fragment.nom: SEditText get() = requireView().findViewById<SEditText>(R.id.nom)!!
val Fragment.cognom: SEditText get() = requireView().findViewById<SEditText>(R.id.cognom)!!
val Fragment.dni: SEditText get() = requireView().findViewById<SEditText>(R.id.dni)!!
val Fragment.mail: SEditText get() = requireView().findViewById<SEditText>(R.id.mail)!!
val Fragment.telefon: SEditText get() = requireView().findViewById<SEditText>(R.id.telefon)!!
val Fragment.adreca: SEditText get() = requireView().findViewById<SEditText>(R.id.adreca)!!
val Fragment.separadorNom: View get() = requireView().findViewById<View>(R.id.separadorNom)!!
val Fragment.separadorCognom: View get() = requireView().findViewById<View>(R.id.separadorCognom)!!
val Fragment.separadorDni: View get() = requireView().findViewById<View>(R.id.separadorDni)!!
val Fragment.separadorMail: View get() = requireView().findViewById<View>(R.id.separadorMail)!!
val Fragment.separadorTelefon: View get() = requireView().findViewById<View>(R.id.separadorTelefon)!!
