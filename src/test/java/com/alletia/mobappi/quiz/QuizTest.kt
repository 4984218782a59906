/*
 * Tests the quiz entry against StandInServer's quiz module. The list loads the quizzes, and a quiz
 * activity is built from the intent the list starts for a result. Questions are answered, moved
 * back through and sent, and the list shows the quiz answered once it receives the activity's
 * result. press() idles before and after each tap so that taps land outside the step buttons'
 * throttle. A second test builds the quiz activity directly with a quiz the service doesn't know,
 * and checks that it closes behind the blocking view.
 */
package com.alletia.mobappi.quiz

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alletia.mobappi.R
import com.alletia.mobappi.activities.quiz.QuizActivity
import com.alletia.mobappi.activities.quiz.QuizListActivity
import com.alletia.mobappi.datamanager.model.Quiz
import com.alletia.mobappi.helpers.MPreferences
import com.alletia.mobappi.idleFor
import com.alletia.mobappi.launchMenu
import com.alletia.mobappi.nextActivity
import com.alletia.mobappi.nextController
import com.alletia.mobappi.tap
import com.alletia.mobappi.waitFor
import com.alletia.mobappi.texts
import com.alletia.mobappi.dialogWith
import com.alletia.mobappi.find
import com.alletia.standin.Handler
import com.alletia.standin.QuizApi
import com.alletia.standin.StandInServer
import com.alletia.standin.ok
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1000dp")
class QuizTest {

    /** Taps an answer or a step button, past the step buttons' throttle. */
    private fun Activity.press(text: String) {
        // One second before the tap clears the throttle window; half a second after lets the next
        // question render.
        idleFor(1000)
        tap(window.decorView, text)
        idleFor(500)
    }

    @Test
    fun aQuizIsAnsweredSentAndThenShownAnswered() {
        // An empty list closed before its empty state shows: that late step finds no view and does nothing.
        val menu = launchMenu()
        // An answer with total 0 and an empty array gives the list nothing to show.
        StandInServer.modules["smodquiz"] = Handler { ok("total" to 0, "array" to emptyList<Any>()) }
        tap(menu.window.decorView, "Quiz")
        val empty = nextController<QuizListActivity>(menu)
        waitFor("the empty list") { !empty.get().findViewById<SwipeRefreshLayout>(R.id.swipe).isRefreshing }
        // The controller is taken through pause, stop and destroy before the list's pending
        // empty-state step runs within the 600 ms idle.
        empty.pause().stop().destroy()
        idleFor(600)
        // Later lists in this test get the normal quiz module again.
        StandInServer.modules["smodquiz"] = QuizApi

        val list = nextActivity<QuizListActivity>(menu.also { tap(it.window.decorView, "Quiz") })
        waitFor("the quizzes") { list.texts().containsAll(listOf("Recycling", "Know your town")) }
        assertTrue(list.texts().indexOf("Recycling") < list.texts().indexOf("Know your town"))
        assertEquals(listOf("Pending", "Pending"), list.texts().filter { it == "Pending" || it == "Answered" })

        tap(list.window.decorView, "Know your town")
        // Robolectric does not launch started activities, so the test builds QuizActivity itself
        // from the same intent the list started.
        val started = shadowOf(list).nextStartedActivityForResult
        val quiz = Robolectric.buildActivity(QuizActivity::class.java, started.intent).setup().get()
        waitFor("the first question") { quiz.texts().contains("When is the town's feast?") }
        assertTrue(quiz.texts().contains("Question 1 of 3"))
        quiz.press("In August")
        quiz.press("Five")
        assertTrue(quiz.texts().contains("Which river crosses the town?"))
        quiz.press("Previous")
        assertTrue(quiz.texts().containsAll(listOf("How many squares does the old town have?", "Question 2 of 3")))
        // A null tint on "Two" means that answer is not shown as selected on returning to the
        // second question.
        assertNull(find(quiz.window.decorView, "Two")!!.backgroundTintList)
        quiz.press("Two")
        quiz.press("The mill river")
        assertTrue(quiz.texts().containsAll(listOf("Question 3 of 3", "Send")))
        quiz.press("Send")

        dialogWith("3 of 3 answers are correct").findViewById<Button>(R.id.action).performClick()
        // The last result sent pairs quiz id 1 with one semicolon-separated entry per question.
        assertEquals(1 to "11,112;12,121;13,132", QuizApi.results.last())
        assertEquals(Activity.RESULT_OK, shadowOf(quiz).resultCode)
        // Hands the quiz's result code and intent back to the list as the system would, which
        // leads the list to show the quiz answered.
        shadowOf(list).receiveResult(started.intent, shadowOf(quiz).resultCode, shadowOf(quiz).resultIntent)
        waitFor("the quiz shown answered") { list.texts().contains("Answered") }
        assertTrue(MPreferences.quizAnswered(1))

        // Drains the activities already started, so the null check after the tap sees only what
        // that tap started.
        while (shadowOf(list).nextStartedActivity != null) continue
        tap(list.window.decorView, "Know your town")
        // A tap on an answered quiz starts nothing.
        assertNull(shadowOf(list).nextStartedActivity)
    }

    @Test
    fun anUnknownQuizShowsTheErrorAndCloses() {
        launchMenu()
        // Quiz 99 is one the service does not know, so the activity shows the "Unknown quiz"
        // dialog.
        val quiz = Robolectric.buildActivity(QuizActivity::class.java, Intent()
            .putExtra("module", 111).putExtra("quiz", Quiz(99, "Gone", "", "", true, false, 0, 1))).setup().get()
        (dialogWith("Unknown quiz") as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleFor(100)
        assertTrue(quiz.isFinishing)
        // The blocking view is still visible while the activity finishes.
        assertEquals(View.VISIBLE, quiz.findViewById<View>(R.id.blockingView).visibility)
    }
}
