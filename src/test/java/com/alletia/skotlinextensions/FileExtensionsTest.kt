/*
 * Checks that toPart, given a file under the Robolectric application's files folder, builds a part
 * whose body has the media type image/jpeg for a file named photo.jpg.
 */
package com.alletia.skotlinextensions

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FileExtensionsTest {

    @Test
    fun aFilePartCarriesTheFilesMediaType() {
        val context = RuntimeEnvironment.getApplication()
        // writeText creates the file with one byte of content, so the part is built from a file
        // that exists and is not empty.
        val file = File(context.filesDir, "photo.jpg").apply { writeText("x") }
        assertEquals("image/jpeg", file.toPart(context).body.contentType().toString())
    }
}
