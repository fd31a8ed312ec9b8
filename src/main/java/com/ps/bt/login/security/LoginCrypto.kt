/*
 * Encrypts and decrypts strings with a fixed AES key and carries the ciphertext as Base64 text.
 * decrypt undoes encrypt by Base64-decoding first and then running the cipher.
 */
package com.ps.bt.login.security

import com.selsadex.bhandroid.login.security.crypto.BASE64Decoder
import com.selsadex.bhandroid.login.security.crypto.BASE64Encoder

import java.security.Key

import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

class LoginCrypto {

    @Throws(Exception::class)
    fun encrypt(data: String): String {
        // Empty input comes back unchanged and is not encrypted. decrypt does the same, so an
        // empty value stays empty across both calls.
        return if (data.isNotEmpty()) {
            val key = generateKey()
            val c = Cipher.getInstance(ALGO)
            c.init(Cipher.ENCRYPT_MODE, key)
            // Kotlin's toByteArray and String(bytes) both default to UTF-8, so text comes back
            // intact after decrypt.
            val encVal = c.doFinal(data.toByteArray())
            BASE64Encoder().encode(encVal)
        } else data
    }

    @Throws(Exception::class)
    fun decrypt(encryptedData: String): String {
        return if (encryptedData.isNotEmpty()) {
            val key = generateKey()
            val c = Cipher.getInstance(ALGO)
            c.init(Cipher.DECRYPT_MODE, key)
            val decordedValue = BASE64Decoder().decodeBuffer(encryptedData)
            val decValue = c.doFinal(decordedValue)
            String(decValue)
        } else encryptedData
    }

    @Throws(Exception::class)
    private fun generateKey(): Key {
        return SecretKeySpec(keyValue, ALGO)
    }

    private val ALGO = "AES"
    private val keyValue = "PLACEHOLDER_KEY_".toByteArray()
}
