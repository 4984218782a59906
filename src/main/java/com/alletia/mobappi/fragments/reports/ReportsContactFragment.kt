/*
 * Shows the contact step of the reports flow, a form with name, surname, DNI, email, phone and
 * address fields. Whether each field is shown or required comes from the SReports.json asset, read
 * when the fragment is constructed. onViewCreated shows or hides each field, marks optional ones
 * in their hints and forwards every edit to the root fragment. checkFields later reads the same
 * views to flag empty required fields, so it needs the view to exist.
 */
package com.alletia.mobappi.fragments.reports

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alletia.mobappi.R
import com.alletia.mobappi.objects.MobappiApplication
import com.alletia.sbaseobjects.views.SEditText
import com.alletia.skotlinextensions.elog
import com.alletia.skotlinextensions.onTextChanged
import com.alletia.skotlinextensions.setString
import kotlinx.android.synthetic.main.fragment_reports_contact.*
import org.json.JSONObject

/**
 * pos and tag go straight to ReportsFragment; rootFragment is both the listener for edits and the
 * source of the prefilled address.
 */
class ReportsContactFragment(pos: Int, tag: String, private val rootFragment: ReportsRootFragment): ReportsFragment(pos, tag) {

    /**
     * The assignment compiles only because the root fragment implements
     * OnContactTextChangedListener, so the two classes stay coupled through that interface.
     */
    private val listener: OnContactTextChangedListener = rootFragment

    /**
     * Name, phone and email are shown unless the asset says otherwise, while DNI, surname and
     * address start hidden.
     */
    private var nameVisible = true
    private var phoneVisible = true
    private var mailVisible = true

    /**
     * Each holds the latest text of its field as set by that field's change callback.
     */
    private var nameText = ""
    private var mailText = ""
    private var phoneText = ""
    private var dniText = ""
    private var surnameText = ""
    private var adrecaText = ""

    /**
     * An opt flag is the inverse of the asset's "Required" key; the default false keeps a field
     * required when its key is missing or unreadable.
     */
    private var optName = false
    private var optPhone = false
    private var optMail = false
    private var optDNI = false
    private var optSurname = false
    private var optAddress = false

    private var dniVisible = false
    private var surnameVisible = false
    private var addressVisible = false

    init {
        // A missing asset or malformed JSON throws here, outside the per-key handlers, so
        // construction fails rather than falling back to defaults.
        val jsonString: String = MobappiApplication.app.resources.assets.open("SReports.json").bufferedReader().use {
            it.readText()
        }
        val json = JSONObject(jsonString)

        // Each key is read in its own try so one missing or non-boolean key only logs and keeps
        // that flag's default. For example, "nameRequired": false gives optName = true.
        try{ optName = !json.getBoolean("nameRequired") } catch (e: Exception) { e.elog(javaClass.simpleName ?: "Unknown") }
        try{ optPhone = !json.getBoolean("phoneRequired") } catch (e: Exception) { e.elog(javaClass.simpleName ?: "Unknown") }
        try{ optMail = !json.getBoolean("emailRequired") } catch (e: Exception) { e.elog(javaClass.simpleName ?: "Unknown") }
        try{ optDNI = !json.getBoolean("DNIRequired") } catch (e: Exception) { e.elog(javaClass.simpleName ?: "Unknown") }
        try{ optSurname = !json.getBoolean("surnameRequired") } catch (e: Exception) { e.elog(javaClass.simpleName ?: "Unknown") }
        try{ optAddress = !json.getBoolean("addressRequired") } catch (e: Exception) { e.elog(javaClass.simpleName ?: "Unknown") }

        // Visibility keys are read the same way, so an absent key keeps the defaults declared
        // above.
        try{ nameVisible = json.getBoolean("nameVisible") } catch (e: Exception) { e.elog(javaClass.simpleName ?: "Unknown") }
        try{ phoneVisible = json.getBoolean("phoneVisible") } catch (e: Exception) { e.elog(javaClass.simpleName ?: "Unknown") }
        try{ mailVisible = json.getBoolean("emailVisible") } catch (e: Exception) { e.elog(javaClass.simpleName ?: "Unknown") }
        try{ dniVisible = json.getBoolean("DNIVisible") } catch (e: Exception) { e.elog(javaClass.simpleName ?: "Unknown") }
        try{ surnameVisible = json.getBoolean("surnameVisible") } catch (e: Exception) { e.elog(javaClass.simpleName ?: "Unknown") }
        try{ addressVisible = json.getBoolean("addressVisible") } catch (e: Exception) { e.elog(javaClass.simpleName ?: "Unknown") }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_reports_contact, container, false)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // order is shown one-based, so order 2 displays "3".
        stepNumber.text = "${order+1}"

        // Last visible separator; hidden when the address field is hidden
        var wrapper: View = card

        // The fields are checked in layout order: name, surname, DNI, email, phone. Each visible
        // one moves wrapper to its own separator. With name and email shown and phone hidden,
        // wrapper ends as separadorMail.
        if(nameVisible){
            nom.visibility = View.VISIBLE
            separadorNom.visibility = View.VISIBLE
            wrapper = separadorNom

            // Name listener
            nom.onTextChanged {
                nameText = it
                listener.onNameTextChanged(it)
            }

            // An optional field gets its hint plus the "optional" label in parentheses; a required
            // field keeps the layout's hint.
            if(optName){
                nom.hint = getString(R.string.nova_incidencia_nombre_hint) + " (${getString(R.string.nova_incidencia_opcional)})"
            }
        }else{
            nom.visibility = View.GONE
            separadorNom.visibility = View.GONE
        }

        // Surname

        if(surnameVisible){
            cognom.visibility = View.VISIBLE
            separadorCognom.visibility = View.VISIBLE
            wrapper = separadorCognom

            // Like the name listener, this updates the local copy first and then notifies the root
            // fragment on every change.
            cognom.onTextChanged {
                surnameText = it
                listener.onSurnameTextChanged(it)
            }

            if(optSurname){
                cognom.hint = getString(R.string.nova_incidencia_cognom_hint) + " (${getString(R.string.nova_incidencia_opcional)})"
            }
        }else{
            cognom.visibility = View.GONE
            separadorCognom.visibility = View.GONE
        }

        // DNI
        if(dniVisible){
            dni.visibility = View.VISIBLE
            separadorDni.visibility = View.VISIBLE
            wrapper = separadorDni

            // The callback receives the field's full current text, not just the changed part.
            dni.onTextChanged {
                dniText = it
                listener.onDNITextChanged(it)
            }

            if(optDNI){
                dni.hint = getString(R.string.nova_incidencia_dni_hint) + " (${getString(R.string.nova_incidencia_opcional)})"
            }
        }else{
            dni.visibility = View.GONE
            separadorDni.visibility = View.GONE
        }

        // Email listener
        if(mailVisible){
            mail.visibility = View.VISIBLE
            separadorMail.visibility = View.VISIBLE
            wrapper = separadorMail

            mail.onTextChanged {
                mailText = it
                listener.onMailTextChanged(it)
            }

            // Only visible fields get a hint rewrite; hidden ones are left untouched.
            if(optMail){
                mail.hint = getString(R.string.nova_incidencia_mail_hint) + " (${getString(R.string.nova_incidencia_opcional)})"
            }
        }else{
            mail.visibility = View.GONE
            separadorMail.visibility = View.GONE
        }

        // Phone listener
        if(phoneVisible){
            telefon.visibility = View.VISIBLE
            separadorTelefon.visibility = View.VISIBLE
            wrapper = separadorTelefon

            telefon.onTextChanged {
                phoneText = it
                listener.onPhoneTextChanged(it)
            }

            if(optPhone){
                telefon.hint = getString(R.string.nova_incidencia_telefon_hint) + " (${getString(R.string.nova_incidencia_opcional)})"
            }
        }else{
            telefon.visibility = View.GONE
            separadorTelefon.visibility = View.GONE
        }

        // Address
        if(addressVisible){
            adreca.visibility = View.VISIBLE
            // The address is prefilled from the root fragment before its change listener is
            // attached.
            adreca.setString(rootFragment.reportAddress)

            adreca.onTextChanged {
                adrecaText = it
                listener.onAdrecaTextChanged(it)
            }

            if(optAddress){
                adreca.hint = getString(R.string.nova_incidencia_adreca_hint) + " (${getString(R.string.nova_incidencia_opcional)})"
            }
        }else{
            // The address has no separator of its own, so hiding it also hides the separator
            // tracked in wrapper.
            adreca.visibility = View.GONE
            wrapper.visibility = View.GONE
        }
    }

    /**
     * The error is set on the field itself, so the SEditText shows the "required field" message.
     */
    private fun showError(field: SEditText){
        field.error = getString(R.string.nova_incidencia_camp_obligatori)
    }

    /**
     * Every visible required field is checked rather than stopping at the first failure, so all
     * empty ones get an error at once. Null or empty text fails, but whitespace-only text passes.
     * For example, an empty required name with a filled required email flags only the name and
     * returns false.
     */
    fun checkFields(): Boolean{
        var res = true
        if(nameVisible){
            if(!optName){
                if(nom.text.isNullOrEmpty()){
                    showError(nom)
                    res = false
                }
            }
        }

        if(surnameVisible){
            if(!optSurname) {
                if (cognom.text.isNullOrEmpty()) {
                    showError(cognom)
                    res = false
                }
            }
        }

        if(dniVisible){
            if(!optDNI){
                if(dni.text.isNullOrEmpty()){
                    showError(dni)
                    res = false
                }
            }
        }

        if(mailVisible){
            if(!optMail){
                if(mail.text.isNullOrEmpty()){
                    showError(mail)
                    res = false
                }
            }
        }

        if(phoneVisible){
            if(!optPhone){
                if(telefon.text.isNullOrEmpty()){
                    showError(telefon)
                    res = false
                }
            }
        }

        // A prefilled address counts as filled, so this check passes unless the user clears it.
        if(addressVisible){
            if(!optAddress){
                if(adreca.text.isNullOrEmpty()){
                    showError(adreca)
                    res = false
                }
            }
        }
        return res
    }

    /**
     * Callbacks go one per field; each receives the field's whole current text after every edit.
     */
    interface OnContactTextChangedListener {
        fun onNameTextChanged(name: String)
        fun onSurnameTextChanged(name: String)
        fun onMailTextChanged(mail: String)
        fun onPhoneTextChanged(phone: String)
        fun onDNITextChanged(dni: String)
        fun onAdrecaTextChanged(adreca: String)
    }
}
