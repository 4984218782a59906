package com.alletia.skotlinextensions

import android.app.Application
import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ColorExtensionsTest {

    @Test
    fun mixWeighsThisColourByTheRatio() {
        assertEquals(Color.argb(255, 125, 0, 200), Color.argb(255, 200, 0, 200).mixColor(Color.argb(255, 100, 0, 200), .25f))
        assertEquals(Color.argb(128, 128, 128, 128), Color.WHITE.mixColor(Color.TRANSPARENT))
    }

    @Test
    fun contrastIsBlackOnLightAndWhiteOnDark() {
        assertEquals(Color.BLACK, Color.WHITE.getContrastColor())
        assertEquals(Color.BLACK, Color.YELLOW.getContrastColor())
        assertEquals(Color.WHITE, Color.BLUE.getContrastColor())
    }
}
