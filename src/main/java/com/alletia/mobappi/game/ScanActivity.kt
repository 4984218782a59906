/*
 * Checks QR codes scanned with the camera against the QR string of the clue passed in the intent.
 * A match shows the clue's item image, title and description, and its button returns RESULT_OK.
 * Any other code shows an error panel whose button returns RESULT_CANCELED. The camera is resumed
 * only while the activity is in the foreground and camera permission is granted. qrCode holds the
 * last decoded text, so repeated frames of the same code are evaluated once; onResume clears it so
 * a code is judged again after returning.
 */
package com.alletia.mobappi.game

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.zxing.BarcodeFormat
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DefaultDecoderFactory
import com.alletia.mobappi.R
import com.alletia.mobappi.objects.MobappiActivity
import com.alletia.sbaseobjects.objects.SFragmentActivity
import com.alletia.skotlinextensions.color
import com.alletia.skotlinextensions.onClick
import com.alletia.skotlinextensions.visible
import com.alletia.stoppodroid.game.GameConfig
import kotlinx.android.synthetic.main.activity_scan.*
import java.util.Collections

class ScanActivity : MobappiActivity() {
    companion object {
        const val KEY_CLUE = "clue"
    }

    /**
     * Assigned in onCreate from the KEY_CLUE extra, and read by createSuccessDialog and the scan
     * callback.
     */
    private lateinit var clue: GameConfig.Clue
    lateinit var targetQr: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan)
        createContinueButton()

        // The caller must put a GameConfig.Clue parcelable under KEY_CLUE; the extras bundle is
        // required to be present.
        clue = intent.extras!!.getParcelable<GameConfig.Clue>(KEY_CLUE) as GameConfig.Clue
        targetQr = clue.strQR

        // The status text is blanked and the viewfinder hidden, and decoding is limited to
        // QR_CODE. decodeContinuous keeps delivering results to callback until the camera is
        // paused.
        cameraView.setStatusText("")
        cameraView.viewFinder.visibility = View.INVISIBLE
        val formats = Collections.singletonList(BarcodeFormat.QR_CODE)
        cameraView.barcodeView.decoderFactory = DefaultDecoderFactory(formats)
        cameraView.decodeContinuous(callback)

        // The success content and handler are filled in up front and only shown once the target
        // code is scanned; a mismatch overwrites them via createErrorDialog and a later match
        // restores them.
        createSuccessDialog()
    }

    private fun createSuccessDialog() {
        // clue.order is treated as 1-based. Order 3 takes items[2] and looks up a drawable with
        // that resource name in this package.
        val clueItems : Array<out String> = resources.getStringArray(R.array.items)
        val iClueDrawableID = resources.getIdentifier(
            clueItems[clue.order - 1],
            "drawable", packageName
        )
        imageItem.setImageDrawable(ResourcesCompat.getDrawable(resources, iClueDrawableID, null))
        titleItem.text = clue.strTitleItem
        descItem.text = clue.strDescItem
        continueButton.text = getString(R.string.game_scan_continue)
        // This replaces any listener set by createErrorDialog, so the button follows whichever
        // panel was built last.
        continueButton.onClick {
            setResult(Activity.RESULT_OK, Intent())
            finish()
        }
    }

    private fun createErrorDialog() {
        imageItem.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.qr_error))
        titleItem.text = getString(R.string.game_scan_error_title)
        descItem.text = getString(R.string.game_scan_error_msg)
        continueButton.text = getString(R.string.game_scan_error_button)
        continueButton.onClick {
            setResult(Activity.RESULT_CANCELED, Intent())
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Clearing the last result means the same code is evaluated again after the activity is
        // resumed.
        qrCode = ""
        // Camera preview starts only when permission is granted; a denial closes the screen.
        askForPermissions(
            Manifest.permission.CAMERA,
            object : SFragmentActivity.PermissionListener {
                override fun onPermissionsGranted() {
                    cameraView.resume()
                }

                override fun onPermissionsDenied() {
                    finish()
                }
            })
    }

    override fun onPause() {
        super.onPause()
        // Pausing releases the camera while the screen is not in the foreground.
        cameraView.pause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // On M and later, a denied camera permission with no rationale to show typically means the
        // user chose not to be asked again. In that case the screen shows a toast and closes
        // without passing the result to the superclass.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
            !shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) &&
            checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED
        ) {
            Toast.makeText(this, "Can't access camera", Toast.LENGTH_LONG).show()
            finish()
            return
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private val callback = object : BarcodeCallback {
        override fun possibleResultPoints(resultPoints: MutableList<ResultPoint>) {}
        override fun barcodeResult(result: BarcodeResult) {
            if (result.text.isNotEmpty()) {
                // Each new text is handled once. Holding the camera on a wrong code shows the
                // error only once, not on every frame.
                if (result.text != qrCode) {
                    qrCode = result.text

                    Log.d("QR_CODE", result.text)

                    // The success content is rebuilt here because an earlier mismatch may have
                    // overwritten it. Pausing the camera stops later scans from replacing the
                    // panel.
                    if (qrCode != "" && qrCode == targetQr) {
                        createSuccessDialog()
                        dialog.visible()
                        cameraView.pause()
                    } else {
                        // On a mismatch the camera keeps running, so scanning the target
                        // afterwards switches the panel to success.
                        createErrorDialog()
                        dialog.visible()

                    }
                }
            }
        }
    }

    /**
     * Starts as null and is set to "" by onResume. It is read only when a scan result arrives.
     */
    private var qrCode: String? = null

    /**
     * Uses the same rounded two-state background as the other screens' buttons, with
     * button_selected as the pressed color.
     */
    fun createContinueButton() {
        /* estat sense premer */
        val gdNormal = GradientDrawable()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            gdNormal.setColor(getColor(R.color.colorPrimary))
        } else{
            gdNormal.setColor(color(this, R.color.colorPrimary))
        }
        gdNormal.cornerRadius = dpToPx(mContext, 32).toFloat()
        /* estat prement */
        val gdPressed = GradientDrawable()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            gdPressed.setColor(getColor(R.color.button_selected))
        } else{
            gdPressed.setColor(color(this, R.color.button_selected))
        }
        gdPressed.cornerRadius = dpToPx(mContext, 32).toFloat()
        /* fons estat selector */
        val sld = StateListDrawable()
        sld.setExitFadeDuration(250)
        sld.addState(intArrayOf(android.R.attr.state_pressed), gdPressed)
        sld.addState(intArrayOf(), gdNormal)
        continueButton.background = sld
    }
}
