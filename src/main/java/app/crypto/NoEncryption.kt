/*
 * Pass-through Encryptor: both directions return the text unchanged and ignore the key.
 */
package app.crypto

class NoEncryption : Encryptor {
    override fun decrypt(key: SecretKeyHolder, text: String): String = text

    override fun encrypt(key: SecretKeyHolder, text: String): String = text

    override fun getAlgorithm() = "NoEncryption"
}
