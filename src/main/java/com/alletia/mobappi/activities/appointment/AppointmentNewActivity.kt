/*
 * Lets the user book an appointment by choosing a category, a future date and time, and a comment,
 * then sends it through getDateNew. Tapping the category opens AppointmentCategoryActivity, and
 * the choice it returns sets categoryId and categoryName. Tapping the time field opens a date
 * dialog and then a time dialog, which together fill pickerDate. On submit, validateInput checks
 * all three values, a loading state is shown while the request runs, and showSendDateHud reports
 * the outcome. Only a successful send closes the screen, once the user taps the dialog button.
 */
package com.alletia.mobappi.activities.appointment

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MenuItem
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.alletia.mobappi.R
import com.alletia.mobappi.activities.AppointmentCategoryActivity
import com.alletia.mobappi.databinding.ActivityAppointmentNewBinding
import com.alletia.mobappi.datamanager.getDateNew
import com.alletia.mobappi.datamanager.model.ReportCategory
import com.alletia.mobappi.helpers.MPreferences
import com.alletia.mobappi.objects.MobappiActivity
import com.alletia.sbaseobjects.views.STextView
import com.alletia.skotlinextensions.string
import com.alletia.skotlinextensions.toString
import com.alletia.skotlinextensions.visible
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.onClick
import java.util.Calendar
import java.util.Date
import java.util.Locale

class AppointmentNewActivity : MobappiActivity() {

    lateinit var binding: ActivityAppointmentNewBinding

    private var categoryName: String = ""
    /**
     * -1 means no category has been chosen yet; validateInput rejects it, and a returned result
     * without a category resets it to -1.
     */
    private var categoryId: Int = -1

    /**
     * Read from the launching intent on first use, or -1 if absent. It is forwarded both to the
     * category screen and to getDateNew.
     */
    val moduleId by lazy { intent.getIntExtra("itemId", -1) }
    /**
     * Stays null until both the date and the time dialogs are confirmed. It also seeds the dialogs
     * when they are reopened.
     */
    var pickerDate: Date? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAppointmentNewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initActionBar()

        binding.timetable.text = MPreferences.getDateConfig.strTimetable

        binding.category.setOnClickListener {
            val intent = Intent(this, AppointmentCategoryActivity::class.java)
            intent.putExtra("itemId", moduleId)
            // 7878 is the request code that onActivityResult matches to apply the chosen category.
            startActivityForResult(intent, 7878)
        }

        binding.time.setOnClickListener {
            showDatePicker()
        }

        binding.newAppointment.setOnClickListener {
            newAppointment()
        }

    }

    private fun initActionBar() {
        supportActionBar?.let {
            with(it) {
                elevation = 0f
                setDisplayHomeAsUpEnabled(true)
                setBackgroundDrawable(
                    ColorDrawable(
                        ContextCompat.getColor(
                            this@AppointmentNewActivity,
                            R.color.colorPrimaryDark
                        )
                    )
                )
            }
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun showDatePicker() {

        val calendar = Calendar.getInstance()
        // With nothing picked yet, the dialogs open at the current moment; otherwise they reopen
        // at the previous choice.
        calendar.time = pickerDate ?: Date()


        val dpd = DatePickerDialog(
            mContext,
            { _, year, month, day ->

                val timePickerDialog = TimePickerDialog(
                    mContext,
                    { _, hour, minute ->

                        val pickerCalendar = Calendar.getInstance()
                        // DatePicker months are zero-based like Calendar's, so a March pick
                        // arrives as 2 and passes straight through. Seconds and milliseconds keep
                        // their values from getInstance.
                        pickerCalendar.set(year, month, day, hour, minute)

                        pickerDate = pickerCalendar.time
                        binding.time.text = pickerDate.toString("HH:mm - dd/MM/yyyy")

                    },
                    calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE),
                    true
                )
                // The time dialog opens only after a date is confirmed; cancelling either dialog
                // leaves pickerDate as it was.
                timePickerDialog.show()
            },
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH],
            calendar[Calendar.DATE]
        )

        // Days before today are disabled, but the time dialog has no limit, so an earlier hour
        // today can still be chosen.
        dpd.datePicker.minDate = Date().time
        dpd.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {

            7878 -> {

                // set category
                if (resultCode == Activity.RESULT_OK) {
                    // The extra named "categoryId" carries the whole ReportCategory. If it is
                    // missing, the title becomes empty and the id -1, which then fails validation.
                    val category = data?.getParcelableExtra<ReportCategory>("categoryId")
                    categoryName = category?.title ?: ""
                    categoryId = category?.id ?: -1
                    binding.category.text = categoryName
                }
            }
        }

    }

    private fun newAppointment() {

        if (validateInput()) {

            // The button text is cleared while the loading indicator shows, and the callback
            // restores it.
            binding.newAppointment.text = ""
            binding.loading.visible()

            // Gives twelve zero-padded digits with no separators: year, month, day, hour, minute.
            // validateInput has already made sure pickerDate is set.
            val strDate = pickerDate.toString("yyyyMMddHHmm")
            getDateNew(moduleId, categoryId, strDate, binding.comment.string, MPreferences.userId) { error, strMsg, _ ->

                binding.newAppointment.text =
                    getString(R.string.appointment_list_new_appointment)
                binding.loading.gone()

                // The callback returns the value of this if-expression; both branches show a
                // dialog.
                return@getDateNew if (!error) {

                    showSendDateHud(
                        getString(R.string.appointment_new_ok_title),
                        getString(R.string.appointment_new_ok_message),
                        getString(R.string.ok).toUpperCase(Locale.ROOT),
                        R.drawable.getdate_enviament_correcte
                    ) {
                        // Leaves the screen only after the success dialog is dismissed.
                        onBackPressed()
                    }

                } else {
                    showSendDateHud(
                        getString(R.string.appointment_new_ko_title),
                        strMsg,
                        getString(R.string.ok).toUpperCase(Locale.ROOT),
                        R.drawable.getdate_enviament_incorrecte
                    )
                }

            }

        } else {

            // No drawable is passed, so the dialog image keeps whatever its layout sets.
            showSendDateHud(
                getString(R.string.appointment_new_missing_fields_title),
                getString(R.string.appointment_new_missing_fields_message),
                getString(R.string.ok).toUpperCase(Locale.ROOT)
            )

        }

    }

    private fun validateInput(): Boolean {

        // All three must hold. A comment made only of whitespace counts as blank.
        return (
                categoryId != -1 &&
                        pickerDate != null &&
                        !binding.comment.text.isBlank()
                )

    }

    /**
     * The dialog cannot be cancelled, so only the action button closes it. That button dismisses
     * the dialog before running onClick.
     */
    fun showSendDateHud(
        title: String,
        body: String,
        button: String,
        @DrawableRes drawableId: Int = -1,
        onClick: () -> Unit = {}
    ) {
        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.reports_custom_dialog)
        dialog.setCancelable(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tvDialogTitle = dialog.findViewById<STextView>(R.id.title)
        val tvDialogBody = dialog.findViewById<STextView>(R.id.message)
        val action = dialog.findViewById<Button>(R.id.action)

        val image = dialog.findViewById<ImageView>(R.id.image)

        tvDialogTitle.text = title
        tvDialogBody.text = body
        action.text = button

        // The default of -1 skips setting the image.
        if (drawableId > -1) {
            image.setImageResource(drawableId)
        }

        action.onClick {
            dialog.dismiss()
            onClick()
        }

        val lp = WindowManager.LayoutParams()
        // The size is changed only when the activity has a window. The dialog's own attributes are
        // copied first, so only width and height are overridden.
        window?.let {
            lp.copyFrom(dialog.window?.attributes)
            // The dialog fills the width and wraps its content's height.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            dialog.window?.attributes = lp
        }

        dialog.show()

    }

}
