/*
 * Tests KPreferences through TestPrefs, a subclass backed by the Robolectric application and a
 * preferences file named testPrefs. Booleans are stored as ints, and getBool reads 1 as true and
 * any other stored int as false. A typed getter falls back to its default when the key holds
 * another type. A null write removes the key, and a JSON property keeps its generic list type.
 */
package com.alletia.tools

import android.app.Application
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment

data class Item(val id: Int, val name: String)

/** A subclass in the form the app's preferences use (context and name overridden as vals). */
class TestPrefs : KPreferences() {
    override val appContext: Context? get() = RuntimeEnvironment.getApplication()
    override val preferencesName = "testPrefs"

    /**
     * Stored as JSON under items: setting null removes the key, and text that doesn't parse reads
     * back as null.
     */
    var items: List<Item>?
        get() = getJson<List<Item>>("items")
        set(value) = putJson("items", value)

    /**
     * drop and dropAll let the test call remove and removeAll through the subclass.
     */
    fun drop(vararg keys: String) = remove(*keys)
    fun dropAll() = removeAll()
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KPreferencesTest {

    private val prefs = TestPrefs()

    @Test
    fun booleansAreStoredAsOneOrZero() {
        prefs.put("flag", true)
        assertEquals(1, prefs.getInt("flag"))
        assertTrue(prefs.getBool("flag"))
        prefs.put("flag", 2)
        // 2 is neither 1 nor 0, yet it reads as false rather than as the default true.
        assertFalse(prefs.getBool("flag", true))
        assertTrue(prefs.getBool("missing", true))
    }

    @Test
    fun aValueOfAnotherTypeReadsAsTheDefault() {
        prefs.put("text", "abc")
        // Text stored under the key makes getInt and getLong give their defaults instead of
        // failing.
        assertEquals(7, prefs.getInt("text", 7))
        assertEquals(3L, prefs.getLong("text", 3L))
        assertEquals("abc", prefs.getString("text"))
    }

    @Test
    fun putOrRemoveDeletesOnNull() {
        prefs.putOrRemove("n", 5L)
        assertEquals(5L, prefs.getLong("n"))
        prefs.putOrRemove("n", null as Long?)
        assertFalse(prefs.contains("n"))
    }

    @Test
    fun jsonKeepsGenericTypesAndNullRemoves() {
        prefs.items = listOf(Item(1, "one"), Item(2, "two"))
        assertEquals(Item(2, "two"), prefs.items!![1])
        prefs.items = null
        assertFalse(prefs.contains("items"))
        prefs.put("items", "{broken")
        assertNull(prefs.items)
    }

    @Test
    fun removeTakesOnlyTheGivenKeysAndRemoveAllTakesEvery() {
        prefs.put("a", 1)
        prefs.put("b", 2)
        prefs.put("c", 3)
        prefs.drop("a", "b")
        // keys() lists the keys left in the file, here only c.
        assertEquals(listOf("c"), prefs.keys())
        prefs.dropAll()
        assertTrue(prefs.keys().isEmpty())
    }
}
