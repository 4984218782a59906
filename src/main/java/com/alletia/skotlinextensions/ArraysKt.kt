package com.alletia.skotlinextensions

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Random

/**
 * Checks if the input is an empty array
 */
fun <T> Array<T>?.isBlank(): Boolean = this == null || this.isEmpty()

/**
 * Checks if the input is an empty list
 */
fun <T> List<T>?.isBlank(): Boolean = this == null || this.isEmpty()

/**
 * Check if there is any null element in the list
 */
fun <T> List<T>.anyNull() = any { it == null }

/**
 * Check if all elements are null
 */
fun <T> List<T>.allNull() = all { it == null }

/**
 * Gson extension for GenericTypes.
 */
inline fun <reified T> Gson.fromJson(json: String): T = this.fromJson(json, object : TypeToken<T>() {}.type)

/**
 * Swaps in place and returns the same array, so calls can be chained; an index outside 0 until
 * size throws.
 */
fun <T> Array<T>.swap(i: Int, j: Int): Array<T> {
    val tmp = this[i]
    this[i] = this[j]
    this[j] = tmp
    return this
}

/**
 * Swaps in place and returns the same list for chaining; the list must support set, and bad
 * indices throw.
 */
fun <T> MutableList<T>.swap(i: Int, j: Int): MutableList<T> {
    val tmp = this[i]
    this[i] = this[j]
    this[j] = tmp
    return this
}

/**
 * Extension to return a random object of a given generic array
 */
fun <T> Array<T>.getRandom(generator: Random = Random()): T = this[generator.nextInt(this.size)]

/**
 * Extension to shuffle objects of a given array
 */
fun <T> Array<T>.shuffle(generator: Random = Random()): Array<T> {
    // Fisher-Yates: each pass swaps slot i-1 with a random slot in 0..i-1, so every order is
    // equally likely. For size 3, slot 2 swaps with 0..2, then slot 1 with 0..1. Sizes 0 and 1
    // skip the loop.
    for (i in this.size downTo 2) {
        swap(i - 1, generator.nextInt(i))
    }
    return this
}

/**
 * Extension to return a random object of a given generic list
 */
fun <T> List<T>.getRandom(generator: Random = Random()): T = this[generator.nextInt(this.size)]

/**
 * Extension to shuffle objects of a given list
 */
fun <T> MutableList<T>.shuffle(generator: Random = Random()): MutableList<T> {
    // Same Fisher-Yates pass as the array version; the list is shuffled in place and returned.
    for (i in this.size downTo 2) {
        swap(i - 1, generator.nextInt(i))
    }
    return this
}

/**
 * Clears the list and adds all the elements of another list
 */
fun <T> MutableList<T>.replaceWith(otherList: List<T>) {
    // Clearing first means a list passed as its own argument ends up empty.
    clear()
    addAll(otherList)
}

/**
 * Does [addAll] if the list is not null or empty
 */
fun <T> MutableCollection<in T>.safeAddAll(elements: Array<out T>?): Boolean =
        !elements.isNullOrEmpty() && addAll(elements.asList())

/**
 * Does [addAll] if the list is not null or empty
 */
fun <T> MutableCollection<in T>.safeAddAll(elements: List<T>?): Boolean =
        !elements.isNullOrEmpty() && addAll(elements)

/**
 * Counts the number of elements matching [predicate]
 */
fun <T> Iterable<T>.count(predicate: (T) -> Boolean): Int = filter(predicate).size

/**
 * Check if there is any null element in the array
 */
fun <T> Array<T>.anyNull() = any { it == null }

/**
 * Check if all elements are null
 */
fun <T> Array<T>.allNull() = all { it == null }
