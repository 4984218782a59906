/*
 * Immutable holder of width, height and x and y location values.
 */
package com.alletia.skotlinextensions

data class ViewParams(
        val width: Int,
        val height: Int,
        val xLocation: Int,
        val yLocation: Int)
