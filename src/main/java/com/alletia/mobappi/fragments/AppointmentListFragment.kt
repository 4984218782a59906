/*
 * Shows one module's appointments for one user in a swipe-to-refresh list. It loads them through
 * getDateList when the view is created, on pull-down, and on every resume after the first. The
 * fragment is the adapter's listener, so a deletion re-checks the empty-state views and an adapter
 * error appears as an alert dialog. The toolbar menu offers a confirmed logout. The binding lives
 * in a nullable field set in onViewCreated, and the helpers reach it through null-safe calls, so
 * they do nothing while no view is bound.
 */
package com.alletia.mobappi.fragments

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView

import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog

import com.alletia.mobappi.R
import com.alletia.mobappi.activities.MenuActivity
import com.alletia.mobappi.activities.appointment.AppointmentNewActivity
import com.alletia.mobappi.adapters.AppointmentAdapter
import com.alletia.mobappi.databinding.ActivityAppointmentListBinding
import com.alletia.mobappi.datamanager.getDateList
import com.alletia.mobappi.helpers.MPreferences
import com.alletia.mobappi.helpers.getMenuConfig
import com.alletia.mobappi.objects.MobappiFragment
import com.alletia.sbaseobjects.views.STextView
import com.alletia.skotlinextensions.alertDialog
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.negative
import com.alletia.skotlinextensions.onClick
import com.alletia.skotlinextensions.positive
import com.alletia.skotlinextensions.visible

/**
 * Clase que implementa el listado de las citas, no es el propio activity
 */
class AppointmentListFragment(private val moduleId: Int, private val userId: Int) : MobappiFragment(R.layout.activity_appointment_list),
    AppointmentAdapter.AppointmentListener {
    private var binding: ActivityAppointmentListBinding? = null
    /**
     * The adapter is created lazily on first use with moduleId and this fragment as listener, and
     * the same instance is reused if the view is recreated.
     */
    private val adapter by lazy { AppointmentAdapter(moduleId, this) }
    /**
     * onViewCreated already loads the list, so the first onResume only clears this flag; later
     * resumes, such as returning from AppointmentNewActivity, reload the items.
     */
    private var firstLoad = true


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ActivityAppointmentListBinding.bind(view)
        setHasOptionsMenu(true)
        binding?.let {
            toolbar(it.fragmentToolbar)

            it.container.adapter = adapter

            it.pullDown.setOnRefreshListener {
                getItems()
            }

            getItems()
            it.newAppointment.setOnClickListener {
                activity?.apply {
                    val intent = Intent(this, AppointmentNewActivity::class.java)
                    intent.putExtra("itemId", moduleId)
                    // The screen for a new appointment receives moduleId under the "itemId" extra.
                    // A negative request code means no result is delivered back, so the list is
                    // refreshed by onResume instead.
                    this@AppointmentListFragment.startActivityForResult(intent, -1, null)
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_get_date, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.logout -> {
                logout()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        if (firstLoad) {
            firstLoad = false
        } else {
            getItems()
        }
    }

    private fun getItems() = binding?.let { binding ->
        if (!binding.pullDown.isRefreshing) binding.pullDown.isRefreshing = true
        getDateList(moduleId, userId) { state, strMsg, response ->
            binding.pullDown.isRefreshing = false
            // A false state is handled as success. setItems is called only when arrayDates is
            // non-null and non-empty, so an empty response leaves the adapter's current items as
            // they are. A true state shows strMsg in a dialog.
            if (!state) {
                if (response?.arrayDates.isNullOrEmpty().not()) {
                    adapter.setItems(response!!.arrayDates!!)
                }
            } else {
                AlertDialog.Builder(mContext, R.style.MobappiDialog).setMessage(strMsg).positive(R.string.ok).apply {
                    show()
                }
            }
            // This runs after both outcomes, so the empty-state views always follow the adapter's
            // item count once a load finishes.
            checkNoData()
        }
    }

    private fun logout() {
        AlertDialog.Builder(mContext, R.style.MobappiDialog)
            .setMessage(getString(R.string.logout_confirm)).positive(R.string.ok) {
                // Clean user preference
                MPreferences.setUserId(-1)
                // After the stored user id is set to -1, a side-menu layout reopens the
                // "smodgetdate" fragment through MenuActivity. Any other layout finishes instead.
                // If the main activity is not a MenuActivity, the safe cast yields null and
                // nothing is opened.
                if (getMenuConfig().isSideMenu) {
                    (getMainActivity() as? MenuActivity)?.openFragment("smodgetdate")
                } else {
                    finish()
                }
            }.negative(R.string.cancel).apply {
                show()
            }
    }

    /**
     * When the adapter reports a removal, only the empty-state check runs; no reload is made.
     */
    override fun onDelete() {
        checkNoData()
    }

    /**
     * Método obligatorio a implementar de AppointmentListener
     */
    override fun onError(message: String) {
        getMainActivity {
            message.alertDialog(this, R.style.MobappiDialog)
        }
    }

    /**
     * With zero items, the image, title and description are shown together; otherwise all three
     * are hidden.
     */
    private fun checkNoData() = binding?.run {
        if (adapter.itemCount == 0) {
            noDataImage.visible()
            noDataTitle.visible()
            noDataDescription.visible()
        } else {
            noDataTitle.gone()
            noDataImage.gone()
            noDataDescription.gone()
        }
    }

    private fun showSendDateHud(
        title: String, body: String, buttonText: String, @DrawableRes drawableId: Int = -1, onConfirm: () -> Unit = {}
    ) = getMainActivity {
        val dialog = Dialog(this.mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.reports_custom_dialog)
        dialog.setCancelable(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val titleView = dialog.findViewById<STextView>(R.id.title)
        val bodyView = dialog.findViewById<STextView>(R.id.message)
        val okButton = dialog.findViewById<Button>(R.id.action)
        val imageView = dialog.findViewById<ImageView>(R.id.image)

        titleView.text = title
        bodyView.text = body
        okButton.text = buttonText
        if (drawableId > -1) imageView.setImageResource(drawableId)

        okButton.onClick {
            dialog.dismiss()
            onConfirm()
        }
        val lp = WindowManager.LayoutParams()
        if (this.window != null) {
            lp.copyFrom(dialog.window?.attributes)
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            dialog.window?.attributes = lp
        }
        dialog.show()
    }


}
