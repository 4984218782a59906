/*
 * Immutable value holding a width, a height and an x/y position.
 */
package com.alletia.skotlinextensions

data class SizeAndPosition(val width: Int, val height: Int, val x: Int, val y: Int)
