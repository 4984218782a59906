/*
 * Drives a five-step report wizard: category, location, description, images and contact. It swaps
 * the child step fragments inside one container, and each step's `order` doubles as its index in
 * `mFragments`. It implements every step's listener interface, so the steps push their input into
 * the report fields held here. The next button, the toolbar actions and the step indicator are
 * reset on each step change. The final step hands all collected fields to `newReport`, zipping any
 * images first, and shows a result dialog.
 */
package com.alletia.mobappi.fragments.reports

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Geocoder
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.appcompat.widget.Toolbar

import com.alletia.mobappi.R
import com.alletia.mobappi.datamanager.model.ReportCategory
import com.alletia.mobappi.datamanager.newReport
import com.alletia.mobappi.objects.MobappiApplication
import com.alletia.mobappi.objects.MobappiFragment
import com.alletia.sbaseobjects.tools.ImageTools
import com.alletia.sbaseobjects.views.STextView
import com.alletia.skotlinextensions.dlog
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.onClick
import com.alletia.skotlinextensions.toString
import com.alletia.skotlinextensions.visible

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

import java.io.File
import java.util.Calendar
import java.util.Locale

private const val STEPS_COUNT = 5

class ReportsRootFragment(
    private val moduleId: Int,
    private val fragmentTitle: String
) : MobappiFragment(R.layout.activity_reports), ReportsCategoryFragment.CategoryFragmentListener,
    ReportsDescripcioFragment.OnDescriptionChangeListener,
    ReportsLocationFragment.OnLocationUpdateListener, ReportsContactFragment.OnContactTextChangedListener,
    ReportsImagesFragment.OnImagesSelectionChangeListener {

    /**
     * The step on screen. Its `order` indexes `mFragments` and the step-indicator drawables.
     */
    private lateinit var mCurrentFragment: ReportsFragment

    /**
     * Mirrors the map toggle from the last location update. Coordinates are sent only while it is
     * true.
     */
    private var allowLocation: Boolean = false
    private var lat: Double? = null
    private var lng: Double? = null

    private var toolbarMenu: Menu? = null

    /**
     * Steps in display order. Each index equals the position passed to that step's constructor.
     */
    private val mFragments: MutableList<ReportsFragment> = arrayListOf()

    /**
     * Step-indicator images, indexed by step order (0–4).
     */
    private val stepsDrawables = MobappiApplication.app.resources.obtainTypedArray(R.array.steps)

    private var reportMail = ""
    private var reportPhone = ""
    private var reportContactName = ""
    private var reportContactSurname = ""
    private var reportDni = ""
    /**
     * Written both by geocoding in onLocationUpdate and by the contact step's address callback, so
     * whichever runs last wins.
     */
    var reportAddress = ""
    /**
     * -1 means no category has been chosen yet. While it is -1, openOverlayFragment hides the next
     * button on the category step.
     */
    private var idCategorySelected = -1
    /**
     * Read by the location step to choose web view or map mode. A null URL becomes "" and
     * whitespace is trimmed.
     */
    var urlCategorySelected = ""
    private var reportDescription = ""
    private var imagesFileList: List<File> = listOf()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be set before initContent, which puts this fragment at index 0.
        mCurrentFragment = ReportsCategoryFragment(moduleId, 0, "reportsFragment", this)
        toolbar(view.findViewById(R.id.fragmentToolbar), fragmentTitle)
        initContent()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The view does not exist yet on a first attach
        view?.let { toolbar(it.findViewById<Toolbar>(R.id.fragmentToolbar), fragmentTitle) }
    }

    override fun onSelectionChanged(listImages: List<File>) {
        this.imagesFileList = listImages
    }

    /**
     * Coordinates are stored even when check is false; allowLocation then keeps them out of the
     * report. Geocoding runs on the calling thread. If no address comes back, each part
     * interpolates as "null", e.g. "null null, null".
     */
    override fun onLocationUpdate(check: Boolean, lng: Double?, lat: Double?) {
        this.lat = lat
        this.lng = lng
        allowLocation = check
        if (check && lat != null && lng != null) {
            val geocoder = Geocoder(MobappiApplication.app, Locale.getDefault())
            val addresses = geocoder.getFromLocation(lat, lng, 1)
            val address = addresses.firstOrNull()
            reportAddress = "${address?.thoroughfare} ${address?.subThoroughfare}, ${address?.locality}"
        }
    }

    override fun onNameTextChanged(text: String) {
        this.reportContactName = text
    }

    override fun onMailTextChanged(text: String) {
        this.reportMail = text
    }

    override fun onPhoneTextChanged(text: String) {
        this.reportPhone = text
    }

    override fun onSurnameTextChanged(text: String) {
        this.reportContactSurname = text
    }

    override fun onDNITextChanged(text: String) {
        this.reportDni = text
    }

    override fun onAdrecaTextChanged(text: String) {
        this.reportAddress = text
    }

    override fun onCategorySelected(category: ReportCategory) {
        idCategorySelected = category.id
        // Picking a category advances immediately, so the category step needs no button press.
        urlCategorySelected = category.url.orEmpty().trim()
        requireView().findViewById<Button>(R.id.nextStep).visible()
        nextFragment();
    }

    override fun onDescriptionChange(description: String) {
        reportDescription = description
        // The regex matches text made only of newlines, spaces, '|' and '*'. So "  \n " counts as
        // blank and hides next, while "a" shows it.
        if (description.matches(Regex("[\\n| *]*")) || description.isEmpty()) {
            requireView().findViewById<Button>(R.id.nextStep).gone()
            toolbarMenu?.findItem(R.id.action_next)?.isVisible = false
        } else {
            requireView().findViewById<Button>(R.id.nextStep).visible()
            toolbarMenu?.findItem(R.id.action_next)?.isVisible = true
        }
    }

    private fun initContent() {
        // Positions 0–4 match each fragment's order, which keeps the order±1 index arithmetic
        // consistent.
        mFragments.apply {
            add(mCurrentFragment)
            add(ReportsLocationFragment(1, "locationFragment", this@ReportsRootFragment))
            add(ReportsDescripcioFragment(2, "descriptionFragment", this@ReportsRootFragment))
            add(ReportsImagesFragment(3, "imagesFragment", this@ReportsRootFragment))
            add(ReportsContactFragment(4, "contactFragment", this@ReportsRootFragment))
        }
        openOverlayFragment(mCurrentFragment)
        // Each onClick call replaces the earlier handler. The contact step and previousFragment
        // install their own.
        requireView().findViewById<Button>(R.id.nextStep).onClick {
            if (mCurrentFragment.order == 4) {
                sendReport()
            } else {
                nextFragment()
            }
        }
    }

    private fun previousFragment() {
        // Hides the send action and restores the plain "advance" handler, since the contact step
        // had replaced it with sending.
        amagarTeclat()
        toolbarMenu?.findItem(R.id.action_send)?.isVisible = false
        mCurrentFragment = mFragments[mCurrentFragment.order - 1]
        requireView().findViewById<ImageView>(R.id.steps).setImageDrawable(stepsDrawables.getDrawable(mCurrentFragment.order))
        requireView().findViewById<Button>(R.id.nextStep).setText(R.string.nova_incidencia_seguent_pas)
        requireView().findViewById<Button>(R.id.nextStep).onClick {
            nextFragment()
        }
        openOverlayFragment(mCurrentFragment)
    }

    private fun nextFragment() {
        amagarTeclat()
        // Moves to the step at order+1.
        mCurrentFragment = mFragments[mCurrentFragment.order + 1]
        requireView().findViewById<ImageView>(R.id.steps).setImageDrawable(stepsDrawables.getDrawable(mCurrentFragment.order))
        openOverlayFragment(mCurrentFragment)
    }

    override fun onBackPressed(): Boolean {
        // Returns true when the press was used to step back. At step 0 it returns false, so the
        // caller handles the press.
        if (mCurrentFragment.order > 0) {
            previousFragment()
            return true
        }
        return false
    }

    private fun openOverlayFragment(fragment: ReportsFragment) {
        requireView().findViewById<ImageView>(R.id.steps)
            .setImageDrawable(stepsDrawables.getDrawable(fragment.order))
        // Fades between steps and adds each step to the child back stack under its tag.
        val ft = childFragmentManager.beginTransaction()
        ft.setCustomAnimations(
            R.anim.fade_in,
            R.anim.fade_out,
            R.anim.fade_in,
            R.anim.fade_out
        )
        ft.replace(R.id.container, fragment, fragment.fragmentTag)
        ft.addToBackStack(fragment.fragmentTag)
        ft.commit()
        requireView().findViewById<Button>(R.id.nextStep).setText(R.string.nova_incidencia_seguent_pas)
        // The button and menu are configured per step kind after every switch. The toolbarMenu
        // calls do nothing until the menu has been created.
        if (fragment is ReportsCategoryFragment && idCategorySelected == -1) {
            requireView().findViewById<Button>(R.id.nextStep).gone()
        } else if (fragment is ReportsDescripcioFragment && reportDescription.isEmpty()) {
            requireView().findViewById<Button>(R.id.nextStep).gone()
            toolbarMenu?.findItem(R.id.action_next)?.isVisible = false
        } else if (fragment is ReportsContactFragment) {
            requireView().findViewById<Button>(R.id.nextStep).visible()
            toolbarMenu?.findItem(R.id.action_next)?.isVisible = false
            toolbarMenu?.findItem(R.id.action_send)?.isVisible = true
            requireView().findViewById<Button>(R.id.nextStep).onClick {
                // On the contact step, the button sends only after that step's field check passes.
                if ((mCurrentFragment as ReportsContactFragment).checkFields()) sendReport()
            }
            requireView().findViewById<Button>(R.id.nextStep)
                .setText(getString(R.string.nova_incidencia_enviar_incidencia))
        } else if (fragment is ReportsLocationFragment) {
            // With a category URL the location step shows the web view, so the next button is
            // hidden and only the toolbar action advances.
            if (urlCategorySelected.isNotBlank()) {
                requireView().findViewById<Button>(R.id.nextStep).gone()
            } else {
                requireView().findViewById<Button>(R.id.nextStep).visible()
            }
            toolbarMenu?.findItem(R.id.action_next)?.isVisible = true
        } else {
            requireView().findViewById<Button>(R.id.nextStep).visible()
            toolbarMenu?.findItem(R.id.action_next)?.isVisible = true
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        dlog("Inflating new menu", "ReportsRootFragment")
        inflater.inflate(R.menu.menu_send_report, menu)
        // Initial visibility follows the current step, and the stored menu lets later step changes
        // toggle these items.
        menu.findItem(R.id.action_send).isVisible = mCurrentFragment is ReportsContactFragment
        menu.findItem(R.id.action_next).isVisible = mCurrentFragment is ReportsLocationFragment
        toolbarMenu = menu
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home goes to the back handler, whose result is discarded, so every handled item
            // returns true.
            android.R.id.home -> onBackPressed()
            R.id.action_next -> {
                nextFragment()
            }
            R.id.action_send -> {
                // The cast relies on action_send being shown only on the contact step.
                if ((mCurrentFragment as ReportsContactFragment).checkFields()) sendReport()
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    private fun sendReport() {
        // Shows the overlay and progress bar. Every newReport callback and zip errors hide them
        // again.
        requireView().findViewById<View>(R.id.shadow).visible()
        requireView().findViewById<ProgressBar>(R.id.progress).visible()
        amagarTeclat()
        if (imagesFileList.isNotEmpty()) {
            // Images are zipped and uploaded as a single multipart part
            val files = ArrayList<File>(imagesFileList.size)
            files.addAll(imagesFileList)
            // All images become one zip, sent as the multipart field "imgs" with type
            // application/zip.
            ImageTools.zipFiles(MobappiApplication.app, "file.zip", files, object : ImageTools.ZipListener() {
                override fun onZipComplete(path: String) {
                    val filePart: MultipartBody.Part
                    var file = File(path)
                    filePart = MultipartBody.Part.createFormData(
                        "imgs",
                        file.name, file.asRequestBody(
                            "application/zip".toMediaTypeOrNull()
                        )
                    )
                    // The timestamp is formatted as yyyyMMddHHmmss: 14 digits, from year down to
                    // second.
                    val cal = Calendar.getInstance()
                    newReport(
                        moduleId,
                        idCategorySelected,
                        cal.time.toString("yyyyMMddHHmmss"),
                        reportDescription,
                        reportContactName,
                        reportPhone,
                        reportMail,
                        reportContactSurname,
                        reportDni,
                        reportAddress,
                        if (allowLocation) lat else null,
                        if (allowLocation) lng else null,
                        filePart
                    ) { success, msg ->
                        requireView().findViewById<View>(R.id.shadow).gone()
                        requireView().findViewById<ProgressBar>(R.id.progress).gone()
                        // On failure the dialog shows the message from newReport and stays on the
                        // form. On success its button finishes the screen.
                        if (!success) {
                            showSendReportHud(
                                getString(R.string.generic_error_title),
                                msg,
                                getString(R.string.ok),
                                R.drawable.wrong_icon
                            ) {
                            }
                        } else {
                            showSendReportHud(
                                getString(R.string.nova_incidencia_enviada_title),
                                getString(
                                    R.string.nova_incidencia_enviada_message
                                ),
                                getString(R.string.ok),
                                R.drawable.correct_icon
                            ) { finish() }
                        }
                    }
                }

                override fun onZipEmpty() {

                }

                // A zip error only hides the overlay, and no dialog is shown.
                override fun onZipError(ex: Exception) {
                    requireView().findViewById<View>(R.id.shadow).gone()
                    requireView().findViewById<ProgressBar>(R.id.progress).gone()
                }
            })
        } else {
            val cal = Calendar.getInstance()
            // With no images, the same report is sent with a null file part.
            newReport(
                moduleId,
                idCategorySelected,
                cal.time.toString("yyyyMMddHHmmss"),
                reportDescription,
                reportContactName,
                reportPhone,
                reportMail,
                reportContactSurname,
                reportDni,
                reportAddress,
                if (allowLocation) lat else null,
                if (allowLocation) lng else null,
                null
            ) { success, msg ->
                requireView().findViewById<View>(R.id.shadow).gone()
                requireView().findViewById<ProgressBar>(R.id.progress).gone()

                if (!success) {
                    showSendReportHud(
                        getString(R.string.generic_error_title),
                        msg,
                        getString(R.string.ok),
                        R.drawable.wrong_icon
                    ) {
                    }
                } else {
                    showSendReportHud(
                        getString(R.string.nova_incidencia_enviada_title),
                        getString(
                            R.string.nova_incidencia_enviada_message
                        ),
                        getString(R.string.ok),
                        R.drawable.correct_icon
                    ) { finish() }
                }
            }
        }
    }

    /**
     * Shows a non-cancelable custom dialog, so the user leaves it only through its button. The
     * button dismisses the dialog before running the callback.
     */
    fun showSendReportHud(
        title: String,
        body: String,
        button: String,
        drawable: Int,
        onClick: () -> Unit
    ) {
        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.reports_custom_dialog)
        dialog.setCancelable(false)
        // The transparent window background lets the layout's own shape show.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val tvDialogTitle = dialog.findViewById<View>(R.id.title) as STextView
        val tvDialogBody = dialog.findViewById<View>(R.id.message) as STextView
        val actionButton = dialog.findViewById<View>(R.id.action) as Button
        val imageView = dialog.findViewById<View>(R.id.image) as ImageView

        tvDialogTitle.text = title
        tvDialogBody.text = body
        actionButton.text = button
        imageView.setImageResource(drawable)
        actionButton.onClick {
            dialog.dismiss()
            onClick()
        }
        val params = WindowManager.LayoutParams()
        // Full width is applied only when the main activity and its window are present. Otherwise
        // the dialog keeps its default size.
        getMainActivity()?.window?.let { _ ->
            params.copyFrom(dialog.window?.attributes)
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            dialog.window?.attributes = params
        }
        dialog.show()
    }

}
