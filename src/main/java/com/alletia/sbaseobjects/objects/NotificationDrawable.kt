/*
 * Draws a filled circular badge with a centred white count near the top-right of its bounds, or
 * nothing while the count is zero. setCount stores the number, switches drawing on or off and
 * calls invalidateSelf so the host redraws. draw then sizes the circles from the bounds and from
 * how many characters the count has. The colour, paints and text size are resolved lazily from the
 * context, so the first draw creates them.
 */
package com.alletia.sbaseobjects.objects

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.alletia.sbaseobjects.R
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Draw a notification badge for a menu option
 *
 * @property context the context used to resolve resources
 */
class NotificationDrawable(private val context: Context, @ColorRes private val colorRes: Int) : Drawable() {
    /** Badge color */
    private val badgeColor by lazy { ContextCompat.getColor(context, colorRes) }

    /** Badge paint */
    private val mBadgePaint: Paint by lazy {
        Paint().apply {
            color = badgeColor
            isAntiAlias = true
            style = Paint.Style.FILL
        }
    }

    /** Badge outer paint */
    private val mBadgeOuterPaint: Paint by lazy {
        Paint().apply {
            color = badgeColor
            isAntiAlias = true
            style = Paint.Style.FILL
        }
    }

    /** Inner text paint */
    private val mTextPaint: Paint by lazy {
        Paint().apply {
            color = Color.WHITE
            typeface = Typeface.DEFAULT
            textSize = mTextSize
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
        }
    }

    /** Text bounds rect */
    private val mTxtRect = Rect()

    /** Text size */
    private val mTextSize by lazy { context.resources.getDimension(R.dimen.badge_text_size) }

    /** If should draw the badge */
    private var mWillDraw: Boolean = false

    /** Count */
    private var mCount: Int = 0

    override fun draw(canvas: Canvas) {
        if (!mWillDraw) {
            return
        }

        // Inside this block, this and length refer to the count's text, not to the drawable.
        with(mCount.toString()) {
            val bounds = bounds

            val width = bounds.right - bounds.left.toFloat()
            val height = bounds.bottom - bounds.top.toFloat()

            // The radius is a quarter of the larger side; for 100x60 bounds it is 25, so centerX
            // is 100 - 25 - 1 + 5 = 79 and centerY is 20.
            val radius = (max(width, height) / 2) / 2
            val centerX = (width - radius - 1) + 5
            val centerY = radius - 5

            /* Margins */
            val outerMargin = 6.5
            val innerMargin = 4.5
            val bigTextMargin = 1

            // With one or two characters and radius 25, the outer circle is 31.5 rounded to 32 and
            // the inner one 29.5 rounded to 30; longer text adds 1 to each, giving 33 and 31.
            if (length <= 2) {
                // Outer
                canvas.drawCircle(centerX, centerY, (radius + outerMargin).roundToInt().toFloat(), mBadgeOuterPaint)
                // Inner
                canvas.drawCircle(centerX, centerY, (radius + innerMargin).roundToInt().toFloat(), mBadgePaint)
            } else {
                canvas.drawCircle(centerX, centerY, (radius + outerMargin + bigTextMargin).roundToInt().toFloat(), mBadgeOuterPaint)

                canvas.drawCircle(centerX, centerY, (radius + innerMargin + bigTextMargin).roundToInt().toFloat(), mBadgePaint)
            }
            // This measures the count's own text, not "99+", and centerTextY moves the baseline
            // down by half that height so the glyphs sit centred on centerY.
            mTextPaint.getTextBounds(this, 0, length, mTxtRect)
            val centerTextY = centerY + (mTxtRect.bottom - mTxtRect.top.toFloat()) / 2

            // Three or more characters, such as 100 or -10, are shown as "99+".
            if (length > 2) {
                canvas.drawText("99+", centerX, centerTextY, mTextPaint)
            } else {
                canvas.drawText(this, centerX, centerTextY, mTextPaint)
            }

        }
    }

    override fun setAlpha(alpha: Int) {
        // do nothing
    }

    override fun setColorFilter(cf: ColorFilter?) {
        // do nothing
    }

    /**
     * Set amount to show
     */
    fun setCount(count: Int) {
        this.mCount = count
        // Only zero hides the badge; any other value, negative included, is drawn.
        mWillDraw = (count != 0)
        invalidateSelf()
    }

    override fun getOpacity(): Int = PixelFormat.UNKNOWN
}
