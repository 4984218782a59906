/*
 * Checks SFragmentActivity's permission flow. A missing permission makes askForPermissions record
 * a system request, and the answer reaches the listener only through onRequestPermissionsResult. A
 * permission already held is answered at once, before askForPermissions returns. The denied case
 * passes the recorded request code and permissions back by hand, as the system would.
 */
package com.alletia.sbaseobjects

import android.Manifest
import android.content.pm.PackageManager
import com.alletia.sbaseobjects.objects.SFragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SFragmentActivityTest {

    @Test
    fun permissionsAreAskedForWhenMissingAndAnsweredToTheListener() {
        val activity = Robolectric.buildActivity(SFragmentActivity::class.java).setup().get()
        val answers = mutableListOf<String>()
        val listener = object : SFragmentActivity.PermissionListener {
            override fun onPermissionsGranted() { answers += "granted" }
            override fun onPermissionsDenied() { answers += "denied" }
        }
        activity.askForPermissions(Manifest.permission.CAMERA, listener)
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        // Passing back PERMISSION_DENIED for the one requested permission must end in exactly one
        // "denied" call.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(listOf("denied"), answers)

        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        // SimplePermissionListener needs only onPermissionsGranted. Because the permission was
        // granted just before, the answer is already in the list when the next assert runs.
        activity.askForPermissions(listOf(Manifest.permission.CAMERA), object : SFragmentActivity.SimplePermissionListener {
            override fun onPermissionsGranted() { answers += "granted at once" }
        })
        assertEquals(listOf("denied", "granted at once"), answers)
    }
}
