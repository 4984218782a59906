/*
 * Converts hexadecimal text, or Base64 text via the Android decoder with default flags, into raw
 * bytes.
 */
package com.alletia.skotlinextensions

import android.util.Base64

private const val HEX_CHARS = "0123456789ABCDEF"

fun String.hexStringToByteArray() : ByteArray {

    val result = ByteArray(length / 2)

    for (i in 0 until length step 2) {
        val firstIndex = HEX_CHARS.indexOf(this[i]);
        val secondIndex = HEX_CHARS.indexOf(this[i + 1]);

        // The high nibble comes first: "1F" gives 1 shl 4 or 15 = 31.
        val octet = firstIndex.shl(4).or(secondIndex)
        // Shifting right by one halves the character index to give the byte index.
        result[i.shr(1)] = octet.toByte()
    }

    return result
}

fun String.decodeBase64ToByteArray(): ByteArray = Base64.decode(this, Base64.DEFAULT)
