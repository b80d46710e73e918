/*
 * Common contract for string encryptors that take keys from SecretKeyHolder.
 */
package app.crypto

interface Encryptor {
    fun decrypt(key: SecretKeyHolder, text: String): String
    fun encrypt(key: SecretKeyHolder, text: String): String
    fun getAlgorithm(): String
}
