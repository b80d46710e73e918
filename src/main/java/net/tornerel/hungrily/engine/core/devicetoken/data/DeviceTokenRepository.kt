/*
 * Stores the push token in app settings, fetches or deletes it through FirebaseMessaging, and
 * registers or unregisters it with the backend through a Retrofit endpoint. getService builds each
 * endpoint on first use and keeps it in the inherited cache under its key. The send and remove
 * calls use different keys, so each gets its own instance. Reading the stored token throws instead
 * of returning a blank value, so callers must handle TornerelDataNotAvailableException.
 */
package net.tornerel.hungrily.engine.core.devicetoken.data

import api.NetworkModule
import address.BindingHelper
import app.device.DeviceTokenRaw
import app.device.MobileDeviceApi
import app.device.TokenCompletionListener
import app.network.ResultCache
import app.network.ResultCallAdapterFactory
import app.network.unwrap
import session.SessionDataSource
import app.settings.AppSettings
import com.google.firebase.messaging.FirebaseMessaging
import retrofit2.converter.gson.GsonConverterFactory
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.suspendCancellableCoroutine
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException

@Singleton
open class DeviceTokenRepository @Inject constructor(
        private val option: NetworkModule,
        private val settings: AppSettings,
        private val firebaseMessaging: FirebaseMessaging
) : ResultCache(), SessionDataSource {

    // Builds the endpoint once per key and reuses the cached instance afterwards.
    private fun getService(key: String): MobileDeviceApi {
        // A key that is present but maps to null throws here rather than being rebuilt.
        return if (cache.containsKey(key)) {
            if (cache[key] == null)
                throw IllegalStateException("Oops, service is null")
            else
                cache[key] as MobileDeviceApi
        } else {
            val service = BindingHelper.withListener(
                    option, ResultCallAdapterFactory()
            ).apply {
                addConverterFactory(GsonConverterFactory.create())
            }.create(MobileDeviceApi::class.java)
            cache.put(key, service)
            service
        }
    }

    override fun saveSession(token: String) {
        settings.putString(PREF_FIREBASE_TOKEN, token)
    }

    override fun clearSession() {
        settings.remove(PREF_FIREBASE_TOKEN)
    }

    /**
     * Suspends until TokenCompletionListener resumes the continuation with the result of the
     * Firebase token task.
     */
    override suspend fun loadToken() = suspendCancellableCoroutine<String> { continuation ->
        firebaseMessaging.getToken().addOnCompleteListener(TokenCompletionListener<String>(continuation))
    }

    @Throws(TornerelDataNotAvailableException::class)
    override fun getToken(): String {
        // The default "" and any whitespace-only value both count as missing. For example, a
        // stored "  " throws exactly as an absent key does.
        val token = settings.getString(PREF_FIREBASE_TOKEN, "")
        return (if (token.isNullOrBlank().not())
            token
        else null) ?: throw TornerelDataNotAvailableException("Firebase token not found")
    }

    override suspend fun validateSession() {
        // Only starts the deletion, and TokenValidationListener handles its completion, so this
        // returns without waiting for the token to be deleted.
        firebaseMessaging.deleteToken().addOnCompleteListener(TokenValidationListener(this))
    }

    override suspend fun sendDeviceToken(token: String) {
        // The key becomes "send_device_token", which is separate from "remove_device_token".
        getService("send_${KEY_DEVICE_TOKEN}")
                .registerDevice(DeviceTokenRaw(token)).unwrap()
    }

    override suspend fun removeDeviceToken(token: String) {
        getService("remove_${KEY_DEVICE_TOKEN}")
                .unregisterDevice(DeviceTokenRaw(token)).unwrap()
    }

    companion object {
        private const val PREF_FIREBASE_TOKEN = "key-firebase-token"
        private const val KEY_DEVICE_TOKEN = "device_token"
    }
}
