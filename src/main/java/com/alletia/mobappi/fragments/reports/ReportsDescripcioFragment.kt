/*
 * Shows the report's step number with the current date and time, and passes each change of the
 * description field to the listener given in the constructor. The date and time are read once when
 * the view is created and are not refreshed afterwards.
 */
package com.alletia.mobappi.fragments.reports

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alletia.mobappi.R
import com.alletia.skotlinextensions.onTextChanged
import com.alletia.skotlinextensions.toString
import kotlinx.android.synthetic.main.fragment_reports_descripcio.view.*
import java.util.Calendar

class ReportsDescripcioFragment(pos: Int, tag: String,
                                private val listener: OnDescriptionChangeListener): ReportsFragment(pos, tag) {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_reports_descripcio, container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // One-based step label from the zero-based order.
        requireView().stepNumber.text = (order+1).toString()
        // A single instant is read so the date and time labels agree.
        val now = Calendar.getInstance()
        requireView().date.text = now.time.toString("MMM d, yyyy")
        requireView().time.text = now.time.toString("hh:mm")

        requireView().descripcio.onTextChanged {
            listener.onDescriptionChange(it)
        }
    }

    interface OnDescriptionChangeListener {
        fun onDescriptionChange(description: String)
    }
}
