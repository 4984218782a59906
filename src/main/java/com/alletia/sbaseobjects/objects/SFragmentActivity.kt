package com.alletia.sbaseobjects.objects

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.alletia.sbaseobjects.tools.LocationFinder
import com.alletia.skotlinextensions.dpToPx

/**
 * Base activity: shows one fragment as its content, asks for runtime permissions and passes back
 * to the shown fragment first.
 */
open class SFragmentActivity : AppCompatActivity() {

    interface PermissionListener {
        fun onPermissionsGranted()
        fun onPermissionsDenied()
    }

    /** A listener that only cares about the grant. */
    interface SimplePermissionListener : PermissionListener {
        /**
         * Empty by default, so implementers write only onPermissionsGranted.
         */
        override fun onPermissionsDenied() {}
    }

    val mContext: Context
        get() = this

    private val locationFinder by lazy { LocationFinder(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set on create and again on resume, so the shared LocationFinder.locationFinder belongs
        // to the activity in front.
        LocationFinder.locationFinder = locationFinder
    }

    override fun onResume() {
        super.onResume()
        LocationFinder.locationFinder = locationFinder
    }

    private val permissionListeners = mutableMapOf<Int, PermissionListener>()
    /**
     * Each request takes the next code, so every answer reaches the listener that asked.
     */
    private var nextRequest = PERMISSIONS_REQUEST

    fun askForPermissions(permission: String, listener: PermissionListener) =
        askForPermissions(listOf(permission), listener)

    /**
     * Granted at once when every permission is already held; otherwise the missing ones are
     * requested and the listener hears the answer.
     */
    fun askForPermissions(permissions: List<String>, listener: PermissionListener) {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED
        }
        // Also true for an empty list: granted at once, with no dialog.
        if (missing.isEmpty()) {
            listener.onPermissionsGranted()
            return
        }
        val requestCode = nextRequest++
        permissionListeners[requestCode] = listener
        ActivityCompat.requestPermissions(this, missing.toTypedArray(), requestCode)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Removed on the answer, so a listener hears at most once; codes this activity didn't hand
        // out are ignored.
        permissionListeners.remove(requestCode)?.let { listener ->
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                listener.onPermissionsGranted()
            } else {
                listener.onPermissionsDenied()
            }
        }
    }

    /** Shows [fragment] as the whole content of the activity. */
    fun setFragmentView(fragment: Fragment) {
        // replace drops whatever fragment held the content; commit is asynchronous, so the
        // fragment isn't attached yet on return.
        supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
    }

    /** Hides the soft keyboard. */
    fun amagarTeclat() {
        // With nothing focused, the decor view's token still names this window.
        val view = currentFocus ?: window.decorView
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(android.R.id.content)
        // Only an SFragment shown in android.R.id.content is asked; true skips the default back
        // handling.
        if ((fragment as? SFragment)?.onBackPressed() == true) return
        super.onBackPressed()
    }

    companion object {
        private const val PERMISSIONS_REQUEST = 0x5A00

        fun dpToPx(context: Context, dp: Int) = context.dpToPx(dp)
    }
}
