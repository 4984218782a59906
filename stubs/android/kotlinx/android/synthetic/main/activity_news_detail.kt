// Stand-in for the Kotlin Android Extensions accessors of layout activity_news_detail (the plugin can't run here)
package kotlinx.android.synthetic.main.activity_news_detail

import android.app.Activity
import android.webkit.WebView
import android.widget.TextView
import com.alletia.mobappi.R

/**
 * A view absent from the layout throws here; the plugin gives null.
 */
val Activity.categoryTitle: TextView get() = findViewById<TextView>(R.id.categoryTitle)!!
val Activity.newsTitle: TextView get() = findViewById<TextView>(R.id.newsTitle)!!
val Activity.date: TextView get() = findViewById<TextView>(R.id.date)!!
val Activity.content: WebView get() = findViewById<WebView>(R.id.content)!!
