/*
 * Exercises the news module under Robolectric against StandInServer: category and subcategory
 * navigation, paged lists, article detail and sharing, and error dialogs. Tests replace
 * StandInServer.modules["smodnews"] with handlers that wrap NewsApi to alter one path, fail it, or
 * hold it on a CountDownLatch. This sets answers and timing per test. Paging is checked through
 * StandInServer.calls, read under its own lock because other threads add to it. list() picks the
 * shown fragment's RecyclerView, so the same helpers serve standalone screens and the side-menu
 * host.
 */
package com.alletia.mobappi.news

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alletia.mobappi.R
import com.alletia.mobappi.activities.news.CategoryListActivity
import com.alletia.mobappi.activities.news.NewsDetailActivity
import com.alletia.mobappi.activities.news.NewsListActivity
import com.alletia.mobappi.adapters.news.NewsCategoryAdapter
import com.alletia.mobappi.idleFor
import com.alletia.mobappi.launchMenu
import com.alletia.mobappi.nextActivity
import com.alletia.mobappi.nextController
import com.alletia.mobappi.noCrash
import com.alletia.mobappi.pullToRefresh
import com.alletia.mobappi.tap
import com.alletia.mobappi.shownDialog
import com.alletia.mobappi.message
import com.alletia.mobappi.waitFor
import com.alletia.mobappi.texts
import com.alletia.standin.Handler
import com.alletia.standin.NewsApi
import com.alletia.standin.StandInServer
import com.alletia.standin.error
import com.alletia.standin.ok
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class NewsTest {

    /** The news list of the fragment [this] shows (the menu's side-menu container has other lists). */
    private fun Activity.list(): RecyclerView =
        (this as FragmentActivity).supportFragmentManager.fragments.last { it.view != null }.requireView().findViewById(R.id.list)

    /** The pages of news lists asked for since the start, as "catid:page". */
    private fun listCalls() = synchronized(StandInServer.calls) {
        // Only paths shaped "/m/<digits>/list" count, so categories/list calls are left out. Each
        // call maps to catid:page, for example "2:0" for Culture's first page.
        StandInServer.calls.filter { it.first.matches(Regex("/m/\\d+/list")) }
            .map { "${it.second.int("catid")}:${it.second.int("page")}" }
    }

    /** Scrolls [activity]'s news list down to its end, row by row as a finger does, which asks for the next page. */
    private fun scrollToEnd(activity: Activity) {
        // The item count is read once, so rows that arrive meanwhile are not scrolled to. list()
        // is looked up each step because the shown fragment can change.
        for (position in 0 until activity.list().adapter!!.itemCount) {
            activity.list().scrollToPosition(position)
            // 50 ms per row lets the scroll listeners run, and near the end they ask for the next
            // page.
            idleFor(50)
        }
    }

    private fun openCulture(): NewsListActivity {
        val menu = launchMenu()
        tap(menu.window.decorView, "News")
        val categories = nextActivity<CategoryListActivity>(menu)
        waitFor("the categories") { categories.texts().contains("Culture") }
        tap(categories.window.decorView, "Culture")
        return nextActivity(categories)
    }

    @Test
    fun categoriesOpenSubcategoriesOrTheirNews() {
        val menu = launchMenu()
        tap(menu.window.decorView, "News")
        val categories = nextActivity<CategoryListActivity>(menu)
        waitFor("the categories") { categories.texts().containsAll(listOf("Town council", "Culture", "Sports")) }
        // Subcategories are not listed at the root.
        assertFalse(categories.texts().contains("Decrees"))

        tap(categories.window.decorView, "Town council")
        val sub = nextActivity<CategoryListActivity>(categories)
        waitFor("the subcategories") { sub.texts().containsAll(listOf("Plenary sessions", "Decrees")) }

        tap(sub.window.decorView, "Plenary sessions")
        val news = nextActivity<NewsListActivity>(sub)
        waitFor("the news of the subcategory") { news.texts().contains("Plenary news 1") }
        // The news screen also shows its subcategory's name.
        assertTrue(news.texts().contains("Plenary sessions"))
    }

    @Test
    fun newsListPagesWhileScrollingAndRefreshStartsAgain() {
        val news = openCulture()
        // A full page holds 24 rows. Culture's second page adds only 2, which makes 26.
        waitFor("the first page") { news.list().adapter?.itemCount == 24 }
        scrollToEnd(news)
        waitFor("the second page") { news.list().adapter!!.itemCount == 26 }

        pullToRefresh(news, R.id.swipe)
        waitFor("the refreshed first page") { news.list().adapter!!.itemCount == 24 }
        scrollToEnd(news)
        waitFor("the second page again") { news.list().adapter!!.itemCount == 26 }
        // The refresh starts again at page 0 instead of going on to page 2.
        assertEquals(listOf("2:0", "2:1", "2:0", "2:1"), listCalls())
    }

    @Test
    fun gazetteTabsInSideMenuLoadTheChosenCategoryFromItsFirstPage() {
        val menu = launchMenu(side = true)
        tap(menu.window.decorView, "Town gazette")
        waitFor("the tabs") { menu.texts().containsAll(listOf("Gazette", "Notices")) }
        tap(menu.window.decorView, "Gazette")
        waitFor("the gazette's first page") { menu.list().adapter?.itemCount == 24 }
        scrollToEnd(menu)
        waitFor("the gazette's second page") { menu.list().adapter!!.itemCount == 26 }

        tap(menu.window.decorView, "Notices")
        waitFor("the notices") { menu.texts().contains("Public notice 1") }
        // Notices replace the gazette rows rather than being added to them: 3 in all.
        assertEquals(3, menu.list().adapter!!.itemCount)
    }

    @Test
    fun articleShowsItsTextAndShares() {
        val news = openCulture()
        waitFor("the news") { news.texts().contains("Culture news 2") }
        // Only the detail answer changes. Its title gains a % sign, which must appear unchanged on
        // screen and in the shared text.
        StandInServer.modules["smodnews"] = Handler { call ->
            NewsApi.handle(call).also { if (call.path == "detail") (it as JsonObject).addProperty("strTitle", "Culture news 2: 50% off") }
        }
        tap(news.window.decorView, "Culture news 2")
        val article = nextActivity<NewsDetailActivity>(news)
        waitFor("the article") { article.texts().contains("Culture news 2: 50% off") }
        assertTrue(article.texts().containsAll(listOf("Culture", "02/02/2024 09:30")))
        val html = shadowOf(article.findViewById<android.webkit.WebView>(R.id.content)).lastLoadDataWithBaseURL
        // The body reaches the WebView through loadDataWithBaseURL, together with the detail
        // stylesheet.
        assertTrue(html.data.contains("Full text of culture news 2.") && html.data.contains("css/news_detailstyle.css"))

        shadowOf(article).clickMenuItem(R.id.menu_share)
        val share = shadowOf(article).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Culture news 2: 50% off\n"))
        // Shared text is the title, a newline, and then a link carrying the article's nid.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("detail?nid=1002"))
    }

    @Test
    fun articleThatFailsShowsItsMessageAndSharesNothing() {
        val news = openCulture()
        waitFor("the news") { news.texts().contains("Culture news 2") }
        val held = CountDownLatch(1)
        StandInServer.modules["smodnews"] = Handler { call ->
            if (call.path == "detail") error("News not found").also { held.await(10, TimeUnit.SECONDS) } else NewsApi.handle(call)
        }
        tap(news.window.decorView, "Culture news 2")
        val article = nextController<NewsDetailActivity>(news).get()
        shadowOf(article).clickMenuItem(R.id.menu_share)
        held.countDown()
        assertEquals("News not found", dialogMessage())
        shadowOf(article).clickMenuItem(R.id.menu_share)
        // nextStartedActivity takes started intents one at a time, so null means neither share tap
        // started anything.
        assertNull(shadowOf(article).nextStartedActivity)
    }

    /** Opens News with 48 root categories, served 24 a page, two of each three with a banner. */
    private fun openManyCategories(): CategoryListActivity {
        val menu = launchMenu()
        val banner = "${StandInServer.baseUrl}pages/push_festival.png"
        // Ids run from 100 to 147. Every index with i % 3 == 2 (2, 5, 8 and so on) has no banner:
        // 16 rows, against 32 with one.
        val all = (0 until 48).map { i ->
            mapOf("id" to 100 + i, "idParent" to 0, "order" to i, "hasSubcategories" to false, "strTitle" to "Category $i",
                "strDesc" to "About $i", "strUrlThumb" to "", "strUrlBanner" to if (i % 3 == 2) "" else banner)
        }
        StandInServer.modules["smodnews"] = Handler { call ->
            if (call.path == "categories/list") ok("array" to all.drop(call.int("page") * 24).take(24)) else NewsApi.handle(call)
        }
        tap(menu.window.decorView, "News")
        return nextActivity<CategoryListActivity>(menu).also { c -> waitFor("the first page") { c.list().adapter?.itemCount == 24 } }
    }

    @Test
    fun categoryRowsWithoutBannerShowTheirTextAfterScrolling() {
        val categories = openManyCategories()
        scrollToEnd(categories)
        val list = categories.list()
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
            .filter { (list.adapter as NewsCategoryAdapter).items[list.getChildAdapterPosition(it)].strUrlBanner.isEmpty() }
        assertTrue(rows.isNotEmpty())
        for (row in rows) {
            assertEquals(View.VISIBLE, row.findViewById<View>(R.id.title).visibility)
            // A row without a banner shows its title and hides the banner background, even when it
            // reuses a view that held a banner row.
            assertEquals(View.GONE, row.findViewById<View>(R.id.constraintBg).visibility)
        }
    }

    @Test
    fun categoriesPageWhileScrollingAndStopAfterAnEmptyPage() {
        val categories = openManyCategories()
        // The page numbers of every categories/list call, in order.
        val pages = { synchronized(StandInServer.calls) { StandInServer.calls.filter { it.first.endsWith("categories/list") }.map { it.second.int("page") } } }
        val swipe = categories.findViewById<SwipeRefreshLayout>(R.id.swipe)
        scrollToEnd(categories)
        waitFor("the second page") { categories.list().adapter!!.itemCount == 48 }
        scrollToEnd(categories)
        // The empty third page must also stop the spinner.
        waitFor("the empty third page") { pages() == listOf(0, 1, 2) && !swipe.isRefreshing }
        scrollToEnd(categories)
        idleFor(500)
        assertFalse(swipe.isRefreshing)
        // Scrolling after the empty page asks for nothing more.
        assertEquals(listOf(0, 1, 2), pages())
    }

    @Test
    fun leavingListsBeforeTheyArriveIsNoCrash() {
        val menu = launchMenu()
        tap(menu.window.decorView, "News")
        val controller = nextController<CategoryListActivity>(menu)
        val categories = controller.get()
        waitFor("the categories") { categories.texts().contains("Culture") }
        val held = CountDownLatch(1)
        StandInServer.modules["smodnews"] = Handler { call ->
            if (call.path.endsWith("list")) held.await(10, TimeUnit.SECONDS)
            NewsApi.handle(call)
        }
        noCrash {
            tap(categories.window.decorView, "Culture")
            nextController<NewsListActivity>(categories).pause().stop().destroy()
            pullToRefresh(categories, R.id.swipe)
            controller.pause().stop().destroy()
            // Releases the held answers into screens already destroyed, and the 2 s idle lets
            // their callbacks run.
            held.countDown()
            idleFor(2000)
        }
    }

    /** The message of the dialog shown last, which is then closed. */
    private fun dialogMessage(): String {
        val dialog = shownDialog("an error dialog")
        // Dismissing it lets the next call find a new dialog.
        return dialog.message.also { dialog.dismiss() }
    }

    @Test
    fun failedCallsShowTheirMessage() {
        val menu = launchMenu()
        StandInServer.modules["smodnews"] = Handler { call ->
            if (call.path == "config") NewsApi.handle(call) else error("News are not available now")
        }
        tap(menu.window.decorView, "Town gazette")
        val gazette = nextActivity<NewsListActivity>(menu)
        assertEquals("News are not available now", dialogMessage())
        // A pull on the failed list shows the dialog again.
        pullToRefresh(gazette, R.id.swipe)
        assertEquals("News are not available now", dialogMessage())

        tap(menu.window.decorView, "News")
        nextActivity<CategoryListActivity>(menu)
        // The category screen fails the same way.
        assertEquals("News are not available now", dialogMessage())
    }
}
