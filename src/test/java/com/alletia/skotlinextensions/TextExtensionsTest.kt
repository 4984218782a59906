/*
 * Pins down the text helpers: rounding and currency with a comma before the decimals, dotted
 * version comparison, word matching that ignores accents and case, hex colours, word capitalising,
 * and date parsing against several patterns in turn.
 */
package com.alletia.skotlinextensions

import android.app.Application
import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TextExtensionsTest {

    @Test
    fun roundPadsDecimalsAndUsesACommaBeforeThem() {
        // 2.675 is held as a double just under 2.675, yet the expected text is 2,68.
        assertEquals("2,68", 2.675.round(2))
        assertEquals("2,50", 2.5.round(2))
        assertEquals("3", 3.0.round(0))
        assertEquals("-0,5", (-0.5).round(1))
        // With a negative digit count the test expects 7.5 back with its dot unchanged.
        assertEquals("7.5", 7.5.round(-1))
        assertEquals("12,00 €", 12.toCurrency("€"))
        // Thousands are also split by commas, so 12345678.5 reads 12,345,678,50, with the decimal
        // comma looking like one more group.
        assertEquals("12,345,678,50 €", 12345678.5.toCurrency("€"))
        assertEquals("abc", "abc".toCurrency())
    }

    @Test
    fun versionsCompareNumberByNumber() {
        assertTrue("1.2.10".isHigherVersion("1.2.9"))
        // The second parts compare as numbers, 2 below 10, so 1.2.9 is not higher, though "2"
        // sorts after "1" as text.
        assertFalse("1.2.9".isHigherVersion("1.10"))
        // With equal leading parts, the version with more parts counts as higher.
        assertTrue("1.2.1".isHigherVersion("1.2"))
        assertFalse("1.2".isHigherVersion("1.2"))
        assertTrue("1.2".isHigherVersion("1.2.0-beta"))
    }

    @Test
    fun matchingIgnoresAccentsAndCase() {
        assertTrue("Plaça Major".matchesOr("PLACA xyz"))
        assertFalse("Plaça Major".matchesAnd("placa xyz"))
        // matchesAnd needs every query word, in any order; the double space between the words does
        // not stop a match.
        assertTrue("Plaça Major".matchesAnd("major  plaça"))
        // Two nulls count as a match for matchesAnd, while matchesOr on a null receiver finds
        // nothing.
        assertTrue(null.matchesAnd(null))
        assertFalse(null.matchesOr("a"))
    }

    @Test
    fun textHelpers() {
        assertEquals(Color.RED, "FF0000".toColor())
        assertEquals(Color.BLUE, "#zz".toColor(Color.BLUE))
        // Outer spaces are trimmed, but the double space inside is kept.
        assertEquals("Bon Dia  Tothom", " bon dia  tothom ".capitalizeWords())
        assertTrue(allFilled("a", null))
        // allFilled counts null as filled but empty text as not.
        assertFalse(allFilled("a", ""))
        assertEquals("x", "".or("x"))
    }

    @Test
    fun datesTryEachPatternInTurn() {
        // yyyy-MM-dd fails on 31/01/2024, so dd/MM/yyyy is tried next and parses it.
        val date = "31/01/2024".toDate("yyyy-MM-dd", "dd/MM/yyyy")
        assertEquals("2024-01-31", date.toString("yyyy-MM-dd"))
        assertEquals("?", "nope".changeDateFormat("dd/MM/yyyy", "yyyy", "?"))
    }
}
