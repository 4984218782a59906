/*
 * Animates, blends and resolves ARGB color integers. The three tint animators read the default
 * color of a view's tint list and pass it to animateColor. They write each interpolated value back
 * as a single-color tint list and fire a done callback when the animation ends. On newer SDKs
 * animateColor uses ValueAnimator.ofArgb. Otherwise it splits both colors into four hex byte pairs
 * through the private hex helpers and interpolates each pair itself. mixColor and getContrastColor
 * work on channels extracted with android.graphics.Color.
 */
package com.alletia.skotlinextensions

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import kotlin.math.roundToInt

fun ImageView.animateTint(toColor: Int, duration: Long, onAnimationDone: () -> Unit = {}) {
  // Nothing is animated when imageTintList is null; the start color is the list's default color,
  // or -1 (0xFFFFFFFF) when it has none.
  imageTintList?.let { colorStateList: ColorStateList ->
    val animator = colorStateList.getColorForState(null, -1).animateColor(toColor, duration) {
      this.imageTintList = ColorStateList.valueOf(it)
    }
    animator?.addListener(object : Animator.AnimatorListener {
      override fun onAnimationRepeat(animation: Animator?) {
      }

      override fun onAnimationEnd(animation: Animator?) {
        // The listener detaches itself before calling back, so onAnimationDone runs at most once
        // for this animator.
        animator.removeListener(this)
        onAnimationDone()
      }

      override fun onAnimationCancel(animation: Animator?) {
      }

      override fun onAnimationStart(animation: Animator?) {
      }
    })
  }
}

fun View.animateBackgroundTint(toColor: Int, duration: Long, onAnimationDone: () -> Unit = {}) {
  // Same flow as animateTint, applied to backgroundTintList; a null background tint list means no
  // animation.
  backgroundTintList?.let { colorStateList: ColorStateList ->
    val animator = colorStateList.getColorForState(null, -1).animateColor(toColor, duration) {
      this.backgroundTintList = ColorStateList.valueOf(it)
    }
    animator?.addListener(object : Animator.AnimatorListener {
      override fun onAnimationRepeat(animation: Animator?) {
      }

      override fun onAnimationEnd(animation: Animator?) {
        animator.removeListener(this)
        onAnimationDone()
      }

      override fun onAnimationCancel(animation: Animator?) {
      }

      override fun onAnimationStart(animation: Animator?) {
      }
    })
  }
}

fun View.animateForegroundTint(toColor: Int, duration: Long, onAnimationDone: () -> Unit = {}) {
  // Same flow as animateTint, applied to foregroundTintList.
  foregroundTintList?.let { colorStateList: ColorStateList ->
    val animator = colorStateList.getColorForState(null, -1).animateColor(toColor, duration) {
      this.foregroundTintList = ColorStateList.valueOf(it)
    }
    animator?.addListener(object : Animator.AnimatorListener {
      override fun onAnimationRepeat(animation: Animator?) {
      }

      override fun onAnimationEnd(animation: Animator?) {
        animator.removeListener(this)
        onAnimationDone()
      }

      override fun onAnimationCancel(animation: Animator?) {
      }

      override fun onAnimationStart(animation: Animator?) {
      }
    })
  }
}

/**
 * Starts the animation at once and returns the running animator; onAnimated receives every
 * intermediate color int.
 */
fun Int.animateColor(toColor: Int, duration: Long, onAnimated: (Int) -> Unit): ValueAnimator {
  //Building animation
  if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
    // ofArgb interpolates each ARGB channel itself, so no manual splitting is needed on this path.
    val animator = ValueAnimator.ofArgb(this, toColor)
    animator.duration = duration
    animator.addUpdateListener {
      onAnimated(it.animatedValue as Int)
    }
    animator.start()
    return animator
  }

  // colorToHex yields "#AARRGGBB", so the four pairs land in alpha, red, green, blue order.
  val from = arrayOfNulls<Long>(4)
  val hex = colorToHex()
  from[0] = hex.substring(1, 3).hexToLong()
  from[1] = hex.substring(3, 5).hexToLong()
  from[2] = hex.substring(5, 7).hexToLong()
  from[3] = hex.substring(7).hexToLong()

  val to = arrayOfNulls<Long>(4)
  val hexTo = toColor.colorToHex()
  to[0] = hexTo.substring(1, 3).hexToLong()
  to[1] = hexTo.substring(3, 5).hexToLong()
  to[2] = hexTo.substring(5, 7).hexToLong()
  to[3] = hexTo.substring(7).hexToLong()

  // Signed per-channel deltas, negative when the target byte is smaller than the start byte.
  val difference = arrayOf(to[0]!! - from[0]!!, to[1]!!.minus(from[1]!!), to[2]!!.minus(from[2]!!), to[3]!!.minus(from[3]!!))

  val animator = ValueAnimator.ofFloat(0f, 1f)
  animator.duration = duration
  animator.addUpdateListener { valueAnimator ->
    val value = valueAnimator.animatedValue as Float

    // Each byte is start + delta * fraction, truncated by toLong; for example, 0x20 to 0x80 at
    // fraction 0.5 gives 32 + 48 = 80, which is hex 50.
    val r = (from[0]!! + difference[0] * value).toLong()
    val g = (from[1]!! + difference[1] * value).toLong()
    val b = (from[2]!! + difference[2] * value).toLong()
    val a = (from[3]!! + difference[3] * value).toLong()

    // The pairs are rejoined in the order they were split, so parseColor reads them back as
    // #AARRGGBB.
    onAnimated(Color.parseColor("#${r.colorToHex()}${g.colorToHex()}${b.colorToHex()}${a.colorToHex()}"))
  }

  //Start animation
  animator.start()
  return animator
}

/**
 * ratioOfOther is the weight of secondColor: 0 returns this color and 1 returns secondColor. Each
 * channel, alpha included, is blended separately, so red 255 with red 0 at 0.5 gives 127.5,
 * rounded to 128.
 */
fun Int.mixColor(secondColor: Int, ratioOfOther: Float = .5f): Int {
  val alphaColor1 = Color.alpha(this)
  val redColor1 = Color.red(this)
  val greenColor1 = Color.green(this)
  val blueColor1 = Color.blue(this)
  val alphaColor2 = Color.alpha(secondColor)
  val redColor2 = Color.red(secondColor)
  val greenColor2 = Color.green(secondColor)
  val blueColor2 = Color.blue(secondColor)

  return Color.argb(
    alphaColor1.average(alphaColor2, ratioOfOther),
    redColor1.average(redColor2, ratioOfOther),
    greenColor1.average(greenColor2, ratioOfOther),
    blueColor1.average(blueColor2, ratioOfOther)
  )
}

/**
 * The result is this*(1-percentOfOther) + other*percentOfOther. For 200 and 100 at 0.25 that is 150
 * + 25 = 175.
 */
private fun Int.average(other: Int, percentOfOther: Float) =
  (this * (1 - percentOfOther) + other * percentOfOther).roundToInt()

private fun Int.colorToHex(): String {
  // Eight uppercase hex digits after '#'; a negative Int prints as its two's-complement bits, so
  // opaque black becomes #FF000000.
  return String.format("#%08X", this)
}

private fun Long.colorToHex(): String {
  // Two digits per channel, which fits the 0 to 255 values between the two endpoints.
  return String.format("%02X", this)
}

fun String.hexToLong(): Long {
  // Base-16 parse that throws NumberFormatException on non-hex text.
  return this.toLong(16)
}

fun Context.color(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

/**
 * Same lookup, exposed to Java callers under the name colorOf.
 */
@JvmName("colorOf")
fun color(context: Context, @ColorRes id: Int): Int = context.color(id)

fun Context.getColorCompat(@ColorRes color: Int): Int {
  return this.color(color)
}

fun Int.getContrastColor(): Int {
  val r = Color.red(this)
  val g = Color.green(this)
  val b = Color.blue(this)
  // Weighted luma is 0.299R + 0.587G + 0.114B, and black is chosen when it exceeds half of 255.
  // Gray 128 gives 1 - 128/255 ≈ 0.498, so BLACK; gray 127 gives ≈ 0.502, so WHITE.
  return if (1 - (0.299 * r + 0.587 * g + 0.114 * b) / 255 < 0.5) Color.BLACK else Color.WHITE
}
