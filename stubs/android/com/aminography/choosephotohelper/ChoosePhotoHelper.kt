// Stand-in for ChoosePhotoHelper (com.aminography:choosephotohelper, not served here): opens the
// system's image picker from a fragment and hands the picked image back as a file Uri, copied into
// the app's cache folder. Only the members the app calls.
package com.aminography.choosephotohelper

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import java.io.File

class ChoosePhotoHelper private constructor(
    private val fragment: Fragment,
    private val callback: (Uri) -> Unit
) {

    /** Asks the system for one image; the answer comes back through [onActivityResult]. */
    fun showChooser() {
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
        @Suppress("DEPRECATION")
        fragment.startActivityForResult(intent, REQUEST_CODE)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val picked = data?.data
        if (requestCode != REQUEST_CODE || resultCode != Activity.RESULT_OK || picked == null) return
        val context = fragment.requireContext()
        val file = File(context.cacheDir, "photo_${System.currentTimeMillis()}.jpg")
        context.contentResolver.openInputStream(picked)?.use { input ->
            file.outputStream().use { input.copyTo(it) }
            callback(Uri.fromFile(file))
        }
    }

    class Builder internal constructor(private val fragment: Fragment) {
        fun asUri() = this

        /** [flag] is the library's option; this stand-in offers the picker alone. */
        fun build(flag: Boolean, callback: (Uri) -> Unit) = ChoosePhotoHelper(fragment, callback)
    }

    companion object {
        private const val REQUEST_CODE = 0x7A01

        fun with(fragment: Fragment) = Builder(fragment)
    }
}
