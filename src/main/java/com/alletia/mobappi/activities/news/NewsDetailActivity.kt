/*
 * Shows one news item. The activity reads an id, a module and a category title from its launch
 * extras, sets up the WebView, and asks newsDetail for the item. The callback fills in the title,
 * the date and the HTML body, which formatWebviewContent wraps in a head that links an asset
 * stylesheet and colours links with the primary dark colour. The loaded response is kept in
 * newObject, which the share menu item needs, so sharing works only after a successful load. A
 * missing or zero module ends the activity before any request is made.
 */
package com.alletia.mobappi.activities.news

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.webkit.WebSettings
import androidx.appcompat.app.AlertDialog
import com.alletia.mobappi.R
import com.alletia.mobappi.datamanager.newsDetail
import com.alletia.mobappi.datamanager.responses.NewsNewDetailResponse
import com.alletia.mobappi.objects.MobappiActivity
import com.alletia.skotlinextensions.changeDateFormat
import com.alletia.skotlinextensions.positive
import com.alletia.skotlinextensions.setTextOrGone
import kotlinx.android.synthetic.main.activity_news_detail.*

class NewsDetailActivity : MobappiActivity() {

    // Defaults to 0 when the extra is absent, and is passed to newsDetail without a check.
    var newId: Int = 0
    // Zero counts as missing: onCreate finishes the activity when the module extra is absent or 0.
    var module: Int = 0
    lateinit var newObject: NewsNewDetailResponse

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_news_detail)

        // Inside settings.run, setBackgroundColor and setInitialScale resolve to the WebView from
        // apply, because WebSettings has neither method. The transparent background lets the
        // activity show behind the page, and the small initial scale together with overview mode
        // makes the page start zoomed out to fit.
        content.apply {
            settings.run {
                javaScriptEnabled = true
                layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
                useWideViewPort = true
                loadWithOverviewMode = true
                loadsImagesAutomatically = true
                domStorageEnabled = true
                builtInZoomControls = true
                displayZoomControls = false
                setBackgroundColor(Color.TRANSPARENT)
                setInitialScale(1)

            }
        }

        // With no extras at all, nothing is requested and the screen stays empty apart from the
        // action bar.
        intent?.extras?.let { extras ->
            newId = extras.getInt(KEY_NEWS_ID)
            module = extras.getInt(KEY_MODULE, 0)
            if (module == 0) {
                finish()
                // Because let is inline, this return leaves onCreate itself, so initActionBar is
                // skipped too.
                return
            }
            categoryTitle.setTextOrGone(extras.getString(KEY_TITLE))
            // newObject is set only when this callback gets the detail; a failed request shows its
            // message and leaves it unset.
            newsDetail(newId,module) { hasError, message, responseObject ->
                if (hasError || responseObject == null) {
                    AlertDialog.Builder(this).setMessage(message).positive(R.string.ok).show()
                    return@newsDetail
                }
                newsTitle.text = responseObject.strTitle
                // Reformats the date string from a compact year-to-second stamp to day/month/year
                // with hours and minutes.
                date.text = responseObject.strDate.changeDateFormat("yyyyMMddHHmmss", "dd/MM/yyyy HH:mm")
                val formattedContent = formatWebviewContent(responseObject.strContent)
                // The asset base URL lets the relative stylesheet link in the wrapped HTML load
                // from the app's assets folder.
                content.loadDataWithBaseURL("file:///android_asset/", formattedContent, "text/html", "utf-8", "")
                newObject = responseObject
            }
        }


        initActionBar()

    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_news_detail, menu)
        return super.onCreateOptionsMenu(menu)
    }

    private fun formatWebviewContent(strContentEncoded: String): String {

        // Formatting an empty string in front of the content gives back the content unchanged.
        var strContent = String.format("%s%s",
            "",
            strContentEncoded
        )

        // Context.getColor(Int) exists only from API 23, so older devices use the Resources
        // variant. Integer.toHexString gives the ARGB value; for example, 0xFF1A2B3C becomes
        // "ff1a2b3c", and removePrefix then leaves "1a2b3c".
        val colorStringHex = Integer.toHexString(if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            getColor(R.color.colorPrimaryDark)
        } else {
            resources.getColor(R.color.colorPrimaryDark)
        })

        // Link colour is the primary dark colour without its alpha prefix
        strContent = "<head><meta name=\"viewport\" content=\"width=device-width\"><LINK href=\"css/news_detailstyle.css\" type=\"text/css\" rel=\"stylesheet\"/><style>a:link {text-decoration:none; color: #" + colorStringHex.removePrefix("ff") + "}</style></head> <body> " + strContent + " <br></body>"
        return strContent
    }

    private fun initActionBar() {

        // Zero elevation removes the bar's shadow. The up arrow arrives as android.R.id.home in
        // onOptionsItemSelected.
        supportActionBar?.elevation = 0f
        supportActionBar?.setDisplayHomeAsUpEnabled(true)


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            supportActionBar?.setBackgroundDrawable(
                ColorDrawable(getColor(R.color.colorPrimaryDark)))
        } else {
            supportActionBar?.setBackgroundDrawable(
                ColorDrawable(resources.getColor(R.color.colorPrimaryDark)))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when {
            // Up navigation behaves the same as the back button.
            item.itemId == android.R.id.home -> {

                onBackPressed()
            }
            // Share reads newObject, so it does nothing until the detail has loaded.
            item.itemId == R.id.menu_share && ::newObject.isInitialized -> {
                val sendIntent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                sendIntent.type = "text/plain"

                // Opens the share target in its own document task.
                sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                sendIntent.putExtra(
                    Intent.EXTRA_SUBJECT,
                    newObject.strTitle
                )
                // The title is kept out of the format string, so a '%' in it is shared as it is;
                // the URL fills the %s.
                val shareText = newObject.strTitle + String.format("\n%s \n "
                    .plus(getString(R.string.news_share_message)), newObject.strUrl)
                // For title "T", URL "U" and share message "M", the text is "T\nU \n M", and the
                // title is also sent as the subject.
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareText)

                startActivity(sendIntent)
            }
            else -> return super.onOptionsItemSelected(item)
        }

        // Both handled cases report the item as consumed. Share pressed before loading falls
        // through to else and the superclass.
        return true

    }

    // Extra keys used by openNewsDetail; NewsListActivity and its launcher reuse the module and
    // title keys.
    companion object {
        const val KEY_NEWS_ID = "newsId"
        const val KEY_MODULE = "module"
        const val KEY_TITLE = "title"
    }
}
