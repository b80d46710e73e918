package app.crypto

import javax.crypto.SecretKey

/**
 * Hands an Encryptor the secret key its cipher runs with.
 */
interface SecretKeyHolder {
    fun get(): SecretKey
}
