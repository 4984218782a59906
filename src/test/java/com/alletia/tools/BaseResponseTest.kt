/*
 * Drives getBodyOrError on Retrofit responses built in the test: a success body, and error bodies
 * read into a SessionResponse. Each reaction that fires appends its label to the shared list
 * fired, and clear empties it before every test, so each test compares only its own reactions. The
 * tests cover the http code set on the parsed body, the order between code and message reactions,
 * a broken error body, and the null-tolerant accessors.
 */
package com.alletia.tools

import android.app.Application
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Response

/**
 * A file-level list shared by all tests; it keeps entries between tests unless cleared first.
 */
private val fired = mutableListOf<String>()

/** Reacts to 401 and to the message "expired"; built by Gson from the error body. */
class SessionResponse : BaseResponse() {
    override fun getHttpCodeReactions() = listOf(HttpCodeReaction(401) { fired += "401" })
    override fun getMessageReactions() = listOf(MessageReaction("expired") { fired += "expired" })
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseResponseTest {

    @Before
    fun clear() = fired.clear()

    /**
     * Builds an error response with the given code and a JSON body, the form a failed call
     * returns.
     */
    private fun error(code: Int, json: String): Response<SessionResponse> =
        Response.error(code, json.toResponseBody("application/json".toMediaType()))

    @Test
    fun successBodyGetsTheHttpCodeAndResultIsReadIgnoringCase() {
        val body = SessionResponse().apply { result = "OK" }
        // The success body comes back with httpCode set to 200, and its result OK counts as isOk.
        val parsed = Response.success(body).getBodyOrError()!!
        assertEquals(200, parsed.httpCode)
        assertTrue(parsed.isOk)
        assertTrue(fired.isEmpty())
    }

    @Test
    fun errorBodyIsParsedAndTheCodeReactionWinsOverTheMessageOne() {
        // Both the code 401 and the message EXPIRED match, yet only the code reaction fires, so a
        // code match keeps the message reaction from running.
        val parsed = error(401, """{"result":"ko","strMsg":"EXPIRED"}""").getBodyOrError()!!
        assertEquals(401, parsed.httpCode)
        assertEquals("EXPIRED", parsed.message)
        assertFalse(parsed.isOk)
        assertEquals(listOf("401"), fired)
    }

    @Test
    fun messageReactionRunsWhenNoCodeMatches() {
        // No code reaction matches 500, so the message reaction runs, matching Expired to expired
        // despite the case.
        error(500, """{"strMsg":"Expired"}""").getBodyOrError()
        assertEquals(listOf("expired"), fired)
    }

    @Test
    fun brokenErrorBodyGivesNull() {
        // An error body that isn't valid JSON gives null, and no reaction fires.
        assertNull(error(500, "{not json").getBodyOrError())
        assertTrue(fired.isEmpty())
    }

    @Test
    fun safeAccessorsCoverNullAndEmpty() {
        val none: BaseResponse? = null
        assertFalse(none.safeIsOk)
        assertEquals("default", none.safeMessage("default"))
        // A new BaseResponse without a message also falls back to the default.
        assertEquals("default", BaseResponse().safeMessage("default"))
        assertEquals("hi", BaseResponse().apply { message = "hi" }.safeMessage("default"))
    }

    @Test
    fun reactionsReportWhetherTheyRan() {
        // react gives false and runs nothing when the code differs, and true after running when
        // the message matches without regard to case.
        assertFalse(HttpCodeReaction(401) { fired += "x" }.react(403))
        assertTrue(MessageReaction("Done") { fired += "m" }.react("DONE"))
        assertEquals(listOf("m"), fired)
    }
}
