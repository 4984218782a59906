/*
 * Checks the library's list and array extensions. shuffle permutes in place with the Random it is
 * given and returns its receiver, and swap returns its list for chaining. replaceWith swaps out
 * the whole content, while safeAddAll and isBlank treat null and empty input alike.
 */
package com.alletia.skotlinextensions

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Random

class ArraysKtTest {

    @Test
    fun shuffleIsASeededPermutationInPlace() {
        val list = (1..20).toMutableList()
        assertTrue(list === list.shuffle(Random(7)))
        assertNotEquals((1..20).toList(), list)
        assertEquals((1..20).toList(), list.sorted())
        // The same seed gives the same order, so a shuffle can be repeated for a given Random.
        assertEquals(list, (1..20).toMutableList().shuffle(Random(7)))

        val array = arrayOf("a", "b", "c", "d", "e")
        array.shuffle(Random(3))
        assertArrayEquals(arrayOf("a", "b", "c", "d", "e"), array.sortedArray())
        // A one-element array comes back unchanged.
        assertArrayEquals(arrayOf("x"), arrayOf("x").shuffle(Random(1)))
    }

    @Test
    fun swapReturnsTheSameListForChaining() {
        // swap(0, 2) turns [1, 2, 3] into [3, 2, 1], and swap(1, 2) then gives [3, 1, 2].
        assertEquals(listOf(3, 1, 2), mutableListOf(1, 2, 3).swap(0, 2).swap(1, 2))
    }

    @Test
    fun replaceWithAndSafeAddAll() {
        val list = mutableListOf(1, 2)
        list.replaceWith(listOf(5))
        assertEquals(listOf(5), list)
        // safeAddAll reports whether anything was added: false for null and for an empty array,
        // and true once 6 is appended.
        assertFalse(list.safeAddAll(null as List<Int>?))
        assertFalse(list.safeAddAll(emptyArray<Int>()))
        assertTrue(list.safeAddAll(arrayOf(6)))
        assertEquals(listOf(5, 6), list)
        assertTrue(listOf<Int>().isBlank() && (null as Array<Int>?).isBlank())
    }
}
