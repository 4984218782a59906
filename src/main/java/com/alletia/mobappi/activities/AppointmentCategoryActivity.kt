/*
 * Lists the categories of one appointment module in a pull-to-refresh list and returns the tapped
 * one to the caller. onCreate wires the list and the refresh gesture, then getCategories asks the
 * web service for the module's categories with the stored user id. On success the answer is sorted
 * by its order field and mapped to ReportCategory rows; on error a dialog shows the service
 * message. A tap sets RESULT_OK and closes the screen.
 */
package com.alletia.mobappi.activities

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.alletia.mobappi.R
import com.alletia.mobappi.adapters.ReportCategoriesAdapter
import com.alletia.mobappi.databinding.ActivityAppointmentCategoryBinding
import com.alletia.mobappi.datamanager.getDateCategories
import com.alletia.mobappi.datamanager.model.ReportCategory
import com.alletia.mobappi.helpers.MPreferences
import com.alletia.mobappi.objects.MobappiActivity
import com.alletia.skotlinextensions.positive

/**
 * Category picker of a new appointment: lists the module's categories and hands the one picked
 * back under "categoryId".
 */
class AppointmentCategoryActivity : MobappiActivity() {

    /**
     * Read once, on first use. It is -1 when the caller passed no "itemId", and that -1 is sent to
     * the service as is.
     */
    private val moduleId by lazy { intent.getIntExtra("itemId", -1) }
    private lateinit var binding: ActivityAppointmentCategoryBinding

    /**
     * Built on first access in onCreate. Its listener closes this screen, so a single pick is
     * returned.
     */
    private val adapter by lazy {
        ReportCategoriesAdapter(object : ReportCategoriesAdapter.ReportCategoryListener {
            override fun onClick(item: ReportCategory) {
                // The value under "categoryId" is the ReportCategory object, not an int, so the
                // caller must read it back as that type.
                setResult(Activity.RESULT_OK, Intent().putExtra("categoryId", item))
                finish()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAppointmentCategoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.apply {
            elevation = 0f
            setDisplayHomeAsUpEnabled(true)
            setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this@AppointmentCategoryActivity, R.color.colorPrimaryDark)))
        }
        binding.list.adapter = adapter
        // Pulling down repeats the whole request, and the new answer replaces the rows through
        // setItems.
        binding.pullDown.setOnRefreshListener { getCategories() }
        getCategories()
    }

    private fun getCategories() {
        // The spinner is started here as well, so the first load, which no pull started, also
        // shows progress. The callback hides it on both outcomes.
        binding.pullDown.isRefreshing = true
        getDateCategories(moduleId, MPreferences.userId) { error, strMsg, response ->
            binding.pullDown.isRefreshing = false
            if (error) {
                AlertDialog.Builder(mContext, R.style.MobappiDialog)
                    .setMessage(strMsg)
                    .positive(R.string.ok)
                    .show()
            } else {
                // A null response or a null array gives an empty list. sortedBy is stable, so
                // orders 3, 1, 2 come out as 1, 2, 3, and equal orders keep the server's sequence.
                adapter.setItems(response?.array.orEmpty().sortedBy { it.order }
                    .map { ReportCategory(it.id, it.strUrlImg, it.strTitle, it.strUrl) })
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The up arrow acts as back, so no result is set and the caller receives
                // RESULT_CANCELED.
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
