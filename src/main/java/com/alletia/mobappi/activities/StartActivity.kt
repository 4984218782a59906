/*
 * Routes app launch either straight to MenuActivity or through a start screen that refreshes
 * configuration first. With both cached configs valid it jumps immediately. Otherwise it sets the
 * locale, fetches the app config, then the menu, and opens the menu only if menuConfig is valid
 * afterwards. Any failure shows a blocking dialog that ends the activity.
 */
package com.alletia.mobappi.activities

import android.content.Intent
import android.os.Bundle
import com.alletia.mobappi.R
import com.alletia.mobappi.datamanager.getConfig
import com.alletia.mobappi.datamanager.getMenu
import com.alletia.mobappi.datamanager.responses.safeMessage
import com.alletia.mobappi.helpers.appConfig
import com.alletia.mobappi.helpers.dialog
import com.alletia.mobappi.helpers.menuConfig
import com.alletia.mobappi.objects.MobappiActivity
import com.alletia.skotlinextensions.clearTask
import com.alletia.skotlinextensions.positive
import java.util.Locale

class StartActivity : MobappiActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both cached configs must report isOk to skip loading; if either fails, both are fetched
        // again.
        if (appConfig.isOk && menuConfig.isOk) {

            Intent(this, MenuActivity::class.java).apply { clearTask() }.run {
                startActivityForResult(this, -1, null)
                // Passing 0 for both animations suppresses the transition, so the hand-off at
                // launch is not visible.
                overridePendingTransition(0, 0)
            }

        } else {

            setContentView(R.layout.activity_start)

            // Default to Catalan unless the device language is Spanish or Catalan
            val language = Locale.getDefault().language
            // For example, a device set to English (en) gets Catalan, while es or ca keep the
            // device locale.
            if (language != "es" && language != "ca") {
                setLocale("ca")
            }

            // Update appconfig and menuconfig
            getConfig { config ->
                if (config.appEnabled) {
                    getMenu {
                        // The outcome is read from the stored menuConfig once getMenu calls back.
                        if (menuConfig.isOk) {
                            Intent(this, MenuActivity::class.java).apply { clearTask() }.run {
                                startActivityForResult(this, -1, null)
                                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                            }
                        } else {
                            // The dialog cannot be cancelled, so OK is the only exit and it
                            // finishes the activity.
                            dialog()
                                    .setMessage(menuConfig.safeMessage)
                                    .setCancelable(false)
                                    .positive(android.R.string.ok, { finish() })
                                    .show()
                        }
                    }
                } else {
                    // Reached when the fetched config has appEnabled false; the app closes once
                    // the user acknowledges.
                    dialog()
                            .setMessage(R.string.app_disabled_message)
                            .setCancelable(false)
                            .positive(android.R.string.ok, { finish() })
                            .show()
                }
            }
        }
    }
}
