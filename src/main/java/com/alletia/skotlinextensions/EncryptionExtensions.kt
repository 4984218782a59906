/*
 * Decrypts AES ciphertext given as Base64 text, as raw string bytes or as a byte array. Both
 * String entry points turn their input into bytes, then pass it to ByteArray.decrypt, which gets a
 * decrypt-mode cipher from getCipher. Any failure is printed and yields null instead of throwing.
 */
package com.alletia.skotlinextensions

import java.security.Key
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

private fun getCipher(
    key: String,
    iv: String,
    transformation: String = "AES/CBC/NoPadding",
    algorithm: String = "AES"
): Cipher {
    val cipher = Cipher.getInstance(transformation)

    // Key and IV bytes are the strings' UTF-8 encoding, so with CBC AES the key needs 16, 24 or 32
    // bytes and the IV 16; other lengths make init throw, which callers catch.
    val keySpec: Key = SecretKeySpec(key.toByteArray(), algorithm)
    cipher.init(Cipher.DECRYPT_MODE, keySpec, IvParameterSpec(iv.toByteArray()))

    return cipher
}

fun String.decryptBase64(
    key: String,
    iv: String,
    transformation: String = "AES/CBC/NoPadding",
    algorithm: String = "AES"
): String? {
    var decryptedText: String? = null
    try {
        val cipherText = this.decodeBase64ToByteArray()
        decryptedText = cipherText.decrypt(key, iv, transformation, algorithm)
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
    return decryptedText
}

fun String.decrypt(
    key: String,
    iv: String,
    transformation: String = "AES/CBC/NoPadding",
    algorithm: String = "AES"
): String? {
    var decryptedText: String? = null
    try {
        // The text's UTF-8 bytes serve directly as ciphertext, with no decoding step.
        val cipherText = this.toByteArray(Charsets.UTF_8)
        decryptedText = cipherText.decrypt(key, iv, transformation, algorithm)
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
    return decryptedText
}

fun ByteArray.decrypt(
    key: String,
    iv: String,
    transformation: String = "AES/CBC/NoPadding",
    algorithm: String = "AES"
): String? {
    var decryptedText: String? = null
    try {
        val cipher = getCipher(key, iv, transformation, algorithm)
        // With NoPadding, doFinal throws unless the input length is a multiple of 16 bytes.
        val decryptedBytes = cipher.doFinal(this)

        // The text is cut at the first 0x10 byte, if there is one after the start
        val positionNullSeparator = decryptedBytes.indexOf(0x10.toByte())
        decryptedText = String(decryptedBytes)
        // indexOf gives -1 when no 0x10 exists and 0 when it leads, and both keep the whole text;
        // "abc" followed by 0x10 at index 3 gives "abc".
        if(positionNullSeparator > 0) {
            decryptedText = decryptedText.substring(0, positionNullSeparator)
        }
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
    return decryptedText
}
