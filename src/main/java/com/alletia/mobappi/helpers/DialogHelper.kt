package com.alletia.mobappi.helpers

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.alletia.mobappi.R

/** A builder for the app's alert dialogs, in the MobappiDialog style. */
fun Context.dialog(): AlertDialog.Builder = AlertDialog.Builder(this, R.style.MobappiDialog)
