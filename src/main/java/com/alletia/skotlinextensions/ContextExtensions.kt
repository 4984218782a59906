/*
 * Resolves theme attributes, converts dp to pixels, checks runtime permissions and sets the status
 * bar color through Context and Activity extensions.
 */
package com.alletia.skotlinextensions

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import kotlin.math.roundToInt

@ColorInt
fun Context.getThemeAttrColor(@AttrRes colorAttr: Int): Int {
  // A null attribute set means the value is resolved from the context's theme alone.
  val array = obtainStyledAttributes(null, intArrayOf(colorAttr))
  // TRANSPARENT is returned when the attribute holds no color; recycling in finally releases the
  // TypedArray even if reading throws.
  @ColorInt val colorValue = try {
    array.getColor(0, Color.TRANSPARENT)
  } finally {
    array.recycle()
  }
  return colorValue
}

fun Context.getThemeAttrDrawable(@AttrRes drawableAttr: Int): Drawable? {
  val array = obtainStyledAttributes(null, intArrayOf(drawableAttr))
  val drawableValue = try {
    array.getDrawable(0)
  } finally {
    array.recycle()
  }
  return drawableValue
}

/**
 * For example, 16 dp at density 2.75 is 44 px.
 */
fun Context.dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).roundToInt()

@JvmName("dpToPxOf")
fun dpToPx(context: Context, dp: Int): Int = context.dpToPx(dp)

/**
 * True only when every one of the permissions is granted.
 */
fun Context.hasPermissions(vararg permissions: String): Boolean = permissions.all {
  // When no permissions are passed, all() returns true.
  ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
}

fun Activity.setStatusbarColor(@ColorInt color: Int) {
  window.statusBarColor = color
}
