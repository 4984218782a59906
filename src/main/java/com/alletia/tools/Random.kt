/*
 * Scales Math.random() by max minus min and adds min.
 */
package com.alletia.tools

import kotlin.math.roundToInt

class Random private constructor() {

    companion object {

        fun between(min: Int, max: Int): Int {
            // Rounding halves the odds at each end, so for 0..2 the result 1 covers [0.5, 1.5)
            // while 0 covers only [0, 0.5).
            return (Math.random() * (max - min) + min).roundToInt()
        }

        fun between(min: Float, max: Float): Float {
            return (Math.random() * (max - min) + min).toFloat()
        }

        fun between(min: Double, max: Double): Double {
            return (Math.random() * (max - min) + min)
        }
    }
}
