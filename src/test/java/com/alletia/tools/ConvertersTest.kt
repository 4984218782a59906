/*
 * Checks the Converters round trips: string and int lists to text and back, and Date to epoch
 * milliseconds and back, where null, empty or malformed input gives null.
 */
package com.alletia.tools

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConvertersTest {

    private val converters = Converters()

    @Test
    fun listsGoToJsonAndBack() {
        val strings = converters.fromStringList(listOf("a", "b c"))
        assertEquals(listOf("a", "b c"), converters.stringToStringList(strings))
        assertEquals(listOf(1, 20), converters.stringToIntList(converters.fromIntList(listOf(1, 20))))
    }

    @Test
    fun nullEmptyOrMalformedTextGivesNull() {
        assertNull(converters.stringToStringList(null))
        assertNull(converters.stringToStringList(""))
        // One element that isn't an integer makes the whole list fail, giving null rather than
        // part of the list.
        assertNull(converters.stringToIntList("[1, \"x\"]"))
        assertNull(converters.fromStringList(null))
    }

    @Test
    fun datesGoToEpochMillisAndBack() {
        // 86,400,000 ms is one day after the epoch; the Date comes back equal.
        assertEquals(Date(86_400_000), converters.fromTimestamp(converters.dateToTimestamp(Date(86_400_000))))
        assertNull(converters.dateToTimestamp(null))
        assertNull(converters.fromTimestamp(null))
    }
}
