/*
 * Binds the user's appointments to RecyclerView rows and lets each row change its status or delete
 * itself. setItems replaces the whole list. Each ViewHolder shows date, hour, category and a
 * status colour, and its buttons call getDateUpdate or getDateDelete with the module id. On
 * success the holder edits the shared items list and notifies the adapter; on failure it passes
 * the message to the listener. The companion's codes 0, 1 and 2 choose both the label and the
 * visible buttons.
 */
package com.alletia.mobappi.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alletia.mobappi.R
import com.alletia.mobappi.databinding.RowAppointmentBinding
import com.alletia.mobappi.datamanager.getDateDelete
import com.alletia.mobappi.datamanager.getDateUpdate
import com.alletia.mobappi.datamanager.model.Appointment
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.toString
import com.alletia.skotlinextensions.visible
import com.alletia.skotlinextensions.visibleIf

/**
 * Rows of the user's appointments. A pending one can be accepted or refused, any one deleted; each
 * action goes to the module's web service and the row follows its answer.
 */
class AppointmentAdapter(private val moduleId: Int, private val listener: AppointmentListener) :
  RecyclerView.Adapter<AppointmentAdapter.ViewHolder>() {

  /**
   * Owned by the adapter. Holders change it in place when a service answer arrives, so positions
   * can shift between a bind and its callback.
   */
  private val items = mutableListOf<Appointment>()

  /**
   * The caller's elements are copied into items, so later changes to the caller's list don't reach
   * the rows.
   */
  fun setItems(items: List<Appointment>) {
    this.items.clear()
    this.items.addAll(items)
    notifyDataSetChanged()
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
    ViewHolder(RowAppointmentBinding.inflate(LayoutInflater.from(parent.context), parent, false))

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    holder.bind(items[position])
  }

  override fun getItemCount() = items.size

  /**
   * onDelete follows each successful delete, after the row is removed. onError receives the
   * service message of a failed update or delete.
   */
  interface AppointmentListener {
    fun onDelete()
    fun onError(message: String)
  }

  /**
   * Inner, so it can reach items, moduleId and the adapter's notify calls.
   */
  inner class ViewHolder(private val b: RowAppointmentBinding) : RecyclerView.ViewHolder(b.root) {

    fun bind(item: Appointment) {
      val context = b.root.context
      // One parsed date feeds both texts: day/month/year and 24-hour time.
      val date = item.getStrDateObject()
      b.date.text = date.toString("dd/MM/yyyy")
      b.hour.text = date.toString("HH:mm")
      b.category.text = item.strTitleCat ?: ""

      // Any status other than accepted or refused, including unknown codes, gets the pending label
      // and colour.
      val (text, color) = when (item.status) {
        STATUS_ACCEPTED -> R.string.appointment_status_accepted to R.color.appointment_accepted
        STATUS_REFUSED -> R.string.appointment_status_refused to R.color.appointment_refused
        else -> R.string.appointment_status_pending to R.color.appointment_pending
      }
      b.statusText.setText(text)
      b.statusBand.setBackgroundColor(ContextCompat.getColor(context, color))
      b.status.setColorFilter(ContextCompat.getColor(context, color))

      // Holders are reused, so the spinner is hidden on each bind.
      b.loading.gone()
      // Accept and refuse appear only for status 0. An unknown code shows pending colours but
      // neither button.
      b.accept.visibleIf(item.status == STATUS_PENDING)
      b.refuse.visibleIf(item.status == STATUS_PENDING)
      b.accept.setOnClickListener { update(item, STATUS_ACCEPTED) }
      b.refuse.setOnClickListener { update(item, STATUS_REFUSED) }
      b.delete.setOnClickListener { delete(item) }
    }

    private fun update(item: Appointment, status: Int) {
      b.loading.visible()
      getDateUpdate(moduleId, status, item.id) { error, message, response ->
        b.loading.gone()
        if (error) {
          listener.onError(message)
        } else {
          // A missing status in the answer falls back to the one requested; for example, tapping
          // accept sets 1.
          item.status = response?.status ?: status
          // indexOf matches by equals. The rebind then hides both buttons because the status is no
          // longer pending.
          notifyItemChanged(items.indexOf(item))
        }
      }
    }

    private fun delete(item: Appointment) {
      b.loading.visible()
      getDateDelete(moduleId, item.id) { error, message, _ ->
        b.loading.gone()
        if (error) {
          listener.onError(message)
        } else {
          val index = items.indexOf(item)
          // The item may be gone already, for example when setItems ran during the request. Then
          // nothing is removed, but onDelete still fires.
          if (index >= 0) {
            items.removeAt(index)
            notifyItemRemoved(index)
          }
          listener.onDelete()
        }
      }
    }
  }

  companion object {
    /**
     * Codes sent to the update service and read back from its answer.
     */
    const val STATUS_PENDING = 0
    const val STATUS_ACCEPTED = 1
    const val STATUS_REFUSED = 2
  }
}
