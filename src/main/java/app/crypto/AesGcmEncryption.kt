/*
 * Encrypts and decrypts strings with AES in GCM mode, using the key from SecretKeyHolder.get().
 * encrypt prepends the cipher-chosen IV to the ciphertext plus tag and Base64-encodes with
 * NO_WRAP. decrypt takes the first 12 bytes as the IV and checks a 128-bit tag, so altered input
 * or a wrong key makes doFinal throw. Example: 48 decoded bytes leave 36 after the IV, 16 of them
 * the tag, which yields 20 plaintext bytes.
 */
package app.crypto

import android.annotation.TargetApi
import android.os.Build
import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec

@TargetApi(Build.VERSION_CODES.KITKAT)
class AesGcmEncryption : Encryptor {
    override fun decrypt(key: SecretKeyHolder, text: String): String {
        val cipher = Cipher.getInstance(getAlgorithm())

        val cipherText = android.util.Base64.decode(text, android.util.Base64.NO_WRAP)

        // The first 12 bytes are the IV, the rest is the encrypted text.
        val params = GCMParameterSpec(128, cipherText, 0, 12)

        cipher.init(Cipher.DECRYPT_MODE, key.get(), params)

        val plainText = cipher.doFinal(cipherText, 12, cipherText.size - 12)

        // Convert plain text to string.
        return String(plainText, Charsets.UTF_8)
    }

    override fun encrypt(key: SecretKeyHolder, text: String): String {
        val cipher = Cipher.getInstance(getAlgorithm())

        cipher.init(Cipher.ENCRYPT_MODE, key.get())

        val ivBytes = cipher.iv
        val textBytes = text.toByteArray(Charsets.UTF_8)

        val encryptedBytes = cipher.doFinal(textBytes)

        val part1 = android.util.Base64.encodeToString(ivBytes + encryptedBytes, android.util.Base64.NO_WRAP)

        return part1
    }

    override fun getAlgorithm(): String {
        return "AES/GCM/NoPadding"
    }

    companion object
}
