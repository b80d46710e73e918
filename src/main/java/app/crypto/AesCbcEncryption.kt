/*
 * Encrypts and decrypts strings with AES in CBC mode and PKCS7 padding, using the key from
 * SecretKeyHolder.get(). encrypt lets the cipher pick its IV, prepends it to the ciphertext and
 * Base64-encodes without line wraps, and decrypt reverses this by taking the first 16 bytes as the
 * IV. Example: 20 UTF-8 bytes pad to 32, and adding the IV gives 48 bytes, or 64 Base64
 * characters.
 */
package app.crypto

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec

class AesCbcEncryption : Encryptor {
    override fun decrypt(key: SecretKeyHolder, text: String): String {
        val cipher = Cipher.getInstance(getAlgorithm())

        val cipherText = Base64.decode(text, Base64.NO_WRAP)

        // The first 16 bytes are the IV, the rest is the encrypted text
        val params = IvParameterSpec(cipherText, 0, 16)

        cipher.init(Cipher.DECRYPT_MODE, key.get(), params)

        val plainText = cipher.doFinal(cipherText, 16, cipherText.size - 16)

        // Convert plain text to string
        return String(plainText, Charsets.UTF_8)
    }

    override fun encrypt(key: SecretKeyHolder, text: String): String {
        val cipher = Cipher.getInstance(getAlgorithm())

        cipher.init(Cipher.ENCRYPT_MODE, key.get())

        val ivBytes = cipher.iv
        val textBytes = text.toByteArray(Charsets.UTF_8)

        val encryptedBytes = cipher.doFinal(textBytes)

        val part1 = Base64.encodeToString(ivBytes + encryptedBytes, Base64.NO_WRAP)

        return part1
    }

    override fun getAlgorithm(): String {
        return "AES/CBC/PKCS7Padding"
    }

    companion object
}
