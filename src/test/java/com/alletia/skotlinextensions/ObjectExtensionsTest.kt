/*
 * Exercises the JSON helpers on a Robolectric application. The tests turn objects into JSON text
 * and back with generic types kept, store and read JSON in Intent extras and Bundles, and read or
 * copy asset files. Each test also fixes what empty, malformed, null or missing input gives: a
 * null object, no extra at all, or empty text.
 */
package com.alletia.skotlinextensions

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/**
 * A data class, so equals compares fields and a parsed copy equals the original.
 */
data class Point(val x: Int, val label: String)

/** The JSON helpers of ObjectExtensions, IntentExtensions and AssetsExtensions. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ObjectExtensionsTest {

    @Test
    fun jsonTextKeepsGenericTypesAndBadTextGivesNull() {
        // The type argument List<Point> must carry the element type through parsing, or the
        // elements would not come back as Point and the lists would differ.
        assertEquals(listOf(Point(1, "a")), listOf(Point(1, "a")).json.fromJson<List<Point>>())
        assertNull("".fromJson<Point>())
        assertNull("[1,".fromJson<List<Int>>())
        // tc gives null when its block throws, even on a null receiver.
        assertNull(null.tc<Int> { throw IllegalStateException() })
    }

    @Test
    fun intentAndBundleJsonSkipNulls() {
        val intent = Intent().apply { putJson("p", listOf(Point(2, "b"))); putJson("none", null) }
        assertEquals(Point(2, "b"), intent.getJson<List<Point>>("p")!![0])
        // putJson with a null value stores no extra under that key.
        assertFalse(intent.hasExtra("none"))
        assertNull(intent.getJson<Point>("missing"))

        val bundle: Bundle? = null
        // On a null Bundle, putJson does nothing and getJson gives null rather than throwing.
        bundle.putJson("p", Point(3, "c"))
        assertNull(bundle.getJson<Point>("p"))
        assertEquals(Point(3, "c"), Bundle().apply { putJson("p", Point(3, "c")) }.getJson<Point>("p"))
    }

    @Test
    fun missingAssetsGiveEmptyTextAndNoObject() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals("", context.getStringFromAssets("no-such.json"))
        assertNull(context.getJsonFromAssets("no-such.json", Point::class.java))
    }

    @Test
    @Suppress("DEPRECATION")
    fun anAssetCopiedOutLandsInTheNamedFolder() {
        val context = RuntimeEnvironment.getApplication()
        // Copies assets/jsons/game_config.json into the public Download folder; the returned file
        // must sit there and hold the same text as the asset.
        val file = context.copyFileFromAssets("game_config.json", "jsons", "Download")
        assertEquals(File(Environment.getExternalStoragePublicDirectory("Download"), "game_config.json"), file)
        assertEquals(context.getStringFromAssets("jsons/game_config.json"), file.readText())
    }
}
