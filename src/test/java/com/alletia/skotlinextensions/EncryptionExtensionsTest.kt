/*
 * Checks decrypt and decryptBase64 by encrypting inputs with AES in CBC mode without padding,
 * under a fixed key and vector, and decrypting the result with the extensions. Bad input must give
 * null rather than throw.
 */
package com.alletia.skotlinextensions

import android.app.Application
import android.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EncryptionExtensionsTest {

    private val key = "0123456789abcdef"
    private val vector = "fedcba9876543210"

    /**
     * With NoPadding, the plain input must be a whole number of 16-byte blocks, so every input
     * here is exactly 16 bytes.
     */
    private fun encrypt(plain: ByteArray): ByteArray = Cipher.getInstance("AES/CBC/NoPadding").run {
        init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.toByteArray(), "AES"), IvParameterSpec(vector.toByteArray()))
        doFinal(plain)
    }

    @Test
    fun base64TextIsDecryptedAndCutAtTheFirstSeparator() {
        // The 10 text bytes plus six 0x10 bytes make one 16-byte block. The expected text shows
        // that decryption drops everything from the first 0x10 onwards.
        val plain = "hello town".toByteArray() + ByteArray(6) { 0x10 }
        val cipherText = Base64.encodeToString(encrypt(plain), Base64.DEFAULT)
        assertEquals("hello town", cipherText.decryptBase64(key, vector))
    }

    @Test
    fun blocksWithoutSeparatorAreKeptWhole() {
        // Sixteen text bytes fill the block with no 0x10 byte in them, so the whole text comes
        // back.
        assertEquals("sixteen bytes!!!", encrypt("sixteen bytes!!!".toByteArray()).decrypt(key, vector))
    }

    @Test
    fun badInputGivesNull() {
        // 15 bytes are no whole AES block; a 5-byte key is no AES key.
        assertNull(ByteArray(15).decrypt(key, vector))
        assertNull(encrypt(ByteArray(16)).decrypt("short", vector))
        // '@' is not in the Base64 alphabet, so decoding fails and decryptBase64 also gives null.
        assertNull("@@not base64@@".decryptBase64(key, vector))
    }
}
