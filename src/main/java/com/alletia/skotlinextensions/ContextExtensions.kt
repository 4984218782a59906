package com.alletia.skotlinextensions

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt

@ColorInt
fun Context.getThemeAttrColor(@AttrRes colorAttr: Int): Int {
  val array = obtainStyledAttributes(null, intArrayOf(colorAttr))
  // Recycling in finally returns the TypedArray even when the read throws. An unset attribute
  // gives transparent.
  @ColorInt val colorValue = try {
    array.getColor(0, Color.TRANSPARENT)
  } finally {
    array.recycle()
  }
  return colorValue
}

fun Context.getThemeAttrDrawable(@AttrRes drawableAttr: Int): Drawable? {
  // Returns null when the theme has no drawable for the attribute.
  val array = obtainStyledAttributes(null, intArrayOf(drawableAttr))
  val drawableValue = try {
    array.getDrawable(0)
  } finally {
    array.recycle()
  }
  return drawableValue
}
