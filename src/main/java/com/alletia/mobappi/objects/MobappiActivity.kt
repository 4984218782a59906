package com.alletia.mobappi.objects

import android.content.Context
import android.content.Intent
import com.alletia.skotlinextensions.dpToPx
import com.alletia.ssignalconfig.classes.OneSignalActivity
import java.util.Locale

/**
 * Base of the app's activities: the notifications config sees it come to the front, and the
 * fragment shown in its container is kept so back presses reach it first.
 */
open class MobappiActivity : OneSignalActivity() {

    /**
     * The fragment currently shown in the container, or null when none is shown.
     */
    var currentFragment: MobappiFragment? = null

    /** Makes [language] the app's language, for this activity's resources and later requests. */
    @Suppress("DEPRECATION")
    fun setLocale(language: String) {
        // setDefault also changes the process-wide default Locale, so later formatting uses the
        // new language too.
        val locale = Locale(language)
        Locale.setDefault(locale)
        val configuration = resources.configuration
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    /** Opens the screen [activity]. */
    fun startActivity(activity: Class<*>) = startActivity(Intent(this, activity))

    /**
     * Converts using the application's resources, not this activity's.
     */
    fun dpToPx(dp: Int) = MobappiApplication.dpToPx(dp)

    /**
     * Converts with the given context's display metrics.
     */
    fun dpToPx(context: Context, dp: Int) = context.dpToPx(dp)
}
