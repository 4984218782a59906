/*
 * Shows one calendar event: title, category, the chosen session's date and hour, image, HTML
 * description, place with a map link, and a public web link. openEventDetail starts the screen
 * with the event id, category label, session date and module. onCreate loads the event from the
 * service, and show fills the views. The session date lives in the date field, which showDate and
 * the add-to-calendar button read. The result of EventSessionsActivity replaces it when the user
 * picks another session.
 */
package com.alletia.mobappi.activities.calendar

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import com.alletia.mobappi.R
import com.alletia.mobappi.databinding.ActivityEventDetailBinding
import com.alletia.mobappi.datamanager.getEventDetail
import com.alletia.mobappi.objects.MobappiActivity
import com.alletia.mobappi.objects.events.EventDetail
import com.alletia.skotlinextensions.capitalizeFirst
import com.alletia.skotlinextensions.changeDateFormat
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.loadUrl
import com.alletia.skotlinextensions.onClick
import com.alletia.skotlinextensions.positive
import com.alletia.skotlinextensions.visibleIf
import java.util.Locale

/**
 * Extra keys shared with EventSessionsActivity. KEY_DATE names both the launch date and the
 * session date sent back.
 */
const val KEY_EVENT_ID = "eventId"
const val KEY_CATEGORY = "category"
const val KEY_DATE = "date"
const val KEY_EVENT = "event"
/**
 * Ties the result handled in onActivityResult to the session list started from the moreSessions
 * button.
 */
private const val REQUEST_SESSION = 1

/** Opens the detail of event [id] of menu module [module], on the session at [date]. */
fun openEventDetail(context: Context, id: Int, category: String, date: String, module: Int) {
    context.startActivity(Intent(context, EventDetailActivity::class.java).apply {
        putExtra(KEY_EVENT_ID, id)
        putExtra(KEY_CATEGORY, category)
        putExtra(KEY_DATE, date)
        putExtra(KEY_MODULE, module)
    })
}

/**
 * The date shown starts as the launch date and follows any session picked later.
 */
class EventDetailActivity : MobappiActivity() {

    private lateinit var b: ActivityEventDetailBinding
    /**
     * Session date text read by showDate and by the calendar button. It is empty when the launch
     * gave none.
     */
    private var date = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        b = ActivityEventDetailBinding.inflate(layoutInflater)
        setContentView(b.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        date = intent.getStringExtra(KEY_DATE) ?: ""
        // Missing module or event ids become 0. On error the dialog opens over an empty screen,
        // which stays open.
        getEventDetail(intent.getIntExtra(KEY_MODULE, 0), intent.getIntExtra(KEY_EVENT_ID, 0)) { error, message, event ->
            if (error || event == null) {
                AlertDialog.Builder(this).setMessage(message).positive(R.string.ok).show()
            } else {
                show(event)
            }
        }
    }

    private fun show(event: EventDetail) {
        title = event.strTitle
        b.eventTitle.text = event.strTitle
        b.subtitle.text = event.strSubtitle
        // The category label comes from the launch extra, not from the event.
        b.eventCategory.text = intent.getStringExtra(KEY_CATEGORY) ?: ""
        showDate()
        // Only the first entry of arrayImg is shown. A null or empty list hides the image view.
        event.arrayImg?.firstOrNull()?.let { b.eventImage.loadUrl(it) } ?: b.eventImage.gone()
        // With a null base URL the page loads as about:blank, so relative links and images in
        // strHtmlDesc have no site to resolve against.
        b.htmlContent.loadDataWithBaseURL(null, event.strHtmlDesc, "text/html", "UTF-8", null)
        b.addToCalendar.onClick {
            // The date field is read at tap time, so a session picked later is what reaches the
            // calendar app.
            addEventToCalendar(date, event.strTitle, event.strSubtitle, event.place?.strTitle ?: "")
        }
        // With one session or none there is nothing else to pick, so the button is hidden.
        b.moreSessions.visibleIf(event.arrayDate.size > 1)
        b.moreSessions.onClick {
            startActivityForResult(Intent(this, EventSessionsActivity::class.java).apply {
                putExtra(KEY_EVENT, event)
                // Passes the category as displayed, so the session rows show the same label.
                putExtra(KEY_CATEGORY, b.eventCategory.text.toString())
            }, REQUEST_SESSION)
        }
        val place = event.place
        if (place == null) {
            b.placeGroup.gone()
        } else {
            // An empty place name falls back to the place title.
            b.locationTitle.text = place.strTitlePlace.ifEmpty { place.strTitle }
            b.locationAddress.text = place.strAddress
            // trim drops the space left by an empty part. For example, postcode "" and city "Town"
            // give "Town" instead of " Town".
            b.locationCity.text = "${place.strCP} ${place.strCity}".trim()
            b.navigateBtn.onClick {
                // Locale.ENGLISH keeps a dot as the decimal mark. A comma locale would mix decimal
                // commas with the separator comma of the geo URI. %f prints six decimals, e.g. lat
                // 40.5 and lon -3.25 give geo:40.500000,-3.250000.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(String.format(Locale.ENGLISH, "geo:%f,%f", place.lat, place.lon))))
            }
        }
        b.webBtn.visibleIf(event.strUrlPublic.isNotEmpty())
        b.webBtn.onClick { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(event.strUrlPublic))) }
    }

    private fun showDate() {
        // Both lines parse the same yyyyMMddHHmmss text. The first gives weekday, day, month name
        // and year with its first letter upper-cased; the second gives 24-hour time.
        b.eventDate.text = date.changeDateFormat("yyyyMMddHHmmss", "EEEE dd LLLL yyyy").capitalizeFirst()
        b.hourDesc.text = date.changeDateFormat("yyyyMMddHHmmss", "HH:mm")
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_SESSION && resultCode == Activity.RESULT_OK) {
            // A result without a date keeps the current one, and both lines are redrawn either
            // way.
            date = data?.getStringExtra(KEY_DATE) ?: date
            showDate()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Up closes this screen straight away, with no result.
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
