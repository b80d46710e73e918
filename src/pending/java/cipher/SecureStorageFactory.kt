/*
 * Builds a PreferenceStore backed by SecurePreferences, which uses AES-GCM encryption, a
 * KeyProvider and a spec naming the given preference.
 */
package cipher

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import app.crypto.AesGcmEncryption
import cipher.keys.KeyProvider
import cipher.spec.CipherSpec

object SecureStorageFactory {

    const val DEFAULT_FLAGS = Context.MODE_PRIVATE

    @TargetApi(Build.VERSION_CODES.M)
    fun create(context: Context, name: String): PreferenceStore {

        // GCM with NoPadding, because GCM is a stream-style mode that needs no block padding.
        val spec = CipherSpec(
            preference = name,
            blockMode = "GCM",
            padding = "NoPadding"
        )

        return SecurePreferences(
            context,  name, encryption = AesGcmEncryption(),
            keyProvider = KeyProvider(), spec = spec)
    }
}
