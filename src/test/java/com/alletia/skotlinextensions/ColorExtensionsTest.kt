/*
 * Checks the colour extensions with a plain Application, so none of the app's own startup runs.
 * mixColor blends two colours by a ratio, getColor reads a styled attribute, and getContrastColor
 * picks black or white.
 */
package com.alletia.skotlinextensions

import android.app.Application
import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ColorExtensionsTest {

    @Test
    fun mixWeighsTheOtherColourByTheRatio() {
        // A ratio of .25 moves red a quarter of the way from 200 towards 100, giving 175. Channels
        // that are equal in both colours stay unchanged.
        assertEquals(Color.argb(255, 175, 0, 200), Color.argb(255, 200, 0, 200).mixColor(Color.argb(255, 100, 0, 200), .25f))
        // With no ratio the two colours weigh equally, so white and transparent meet at 128 in
        // every channel, alpha included.
        assertEquals(Color.argb(128, 128, 128, 128), Color.WHITE.mixColor(Color.TRANSPARENT))
    }

    @Test
    fun aStyledWhiteIsReadAsWhite() {
        val context = RuntimeEnvironment.getApplication()
        val attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.textColor, "#ffffff").build()
        val styled = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.textColor))
        assertEquals(Color.WHITE, styled.getColor(context, 0))
    }

    @Test
    fun contrastIsBlackOnLightAndWhiteOnDark() {
        // White and yellow count as light and get black, while blue counts as dark and gets white.
        assertEquals(Color.BLACK, Color.WHITE.getContrastColor())
        assertEquals(Color.BLACK, Color.YELLOW.getContrastColor())
        assertEquals(Color.WHITE, Color.BLUE.getContrastColor())
    }
}
