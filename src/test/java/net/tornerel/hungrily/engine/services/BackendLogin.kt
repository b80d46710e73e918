package net.tornerel.hungrily.engine.services

import android.content.Context
import api.HttpClientProvider
import api.HttpUrlProvider
import api.NetworkModule
import api.OkHttpClientFactory
import app.session2.SessionEntity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import config.ServerConfig
import net.tornerel.hungrily.engine.core.session.data.HungrilySessionDatabase
import network.interceptor.AuthTokenInterceptor
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import okhttp3.Response

/**
 * Test helper: logs the seed customer in through the auth endpoint, keeps the token in the session
 * store, and gives the app client that the repositories build their services on.
 */
object BackendLogin {
    fun network(context: Context): NetworkModule {
        val client = OkHttpClientFactory.Builder().withInterceptor(AuthTokenInterceptor(context)).build()
        return NetworkModule(
            object : HttpUrlProvider { override fun get() = ServerConfig.hostOf("https://app.example").toHttpUrl() },
            client)
    }

    /** The seed customer's log-in request with [password], as the backend answers it. */
    fun requestToken(backend: String, password: String = "password123"): Response {
        val body = FormBody.Builder().add("mobile_phone", "9171234567").add("password", password).build()
        return OkHttpClientFactory.Builder().build().get().newCall(
            Request.Builder().url("$backend/api/public/v3/tokens/user").post(body).build()).execute()
    }

    fun logIn(context: Context, backend: String) {
        val response = requestToken(backend)
        val json = JsonParser.parseString(response.body!!.string()).asJsonObject
        val token = (json.getAsJsonObject("json") ?: json).let { (it as JsonObject).get("token").asString }
        HungrilySessionDatabase.getInstance(context).sessionDao().run {
            clear()
            insert(SessionEntity(token, "0722", "Cebu", "Cebu City", "072217000", "AUTHENTICATED"))
        }
    }

    /** A guest session in Cebu City, as Welcome leaves it (also how a test logs out). */
    fun guest(context: Context, backend: String) {
        val body = FormBody.Builder().add("province_code", "0722").add("city_code", "072217000").build()
        val json = JsonParser.parseString(OkHttpClientFactory.Builder().build().get().newCall(Request.Builder()
            .url("$backend/api/public/v3/tokens/guest").post(body).build()).execute().body!!.string()).asJsonObject
        val token = (json.getAsJsonObject("json") ?: json).get("token").asString
        HungrilySessionDatabase.getInstance(context).sessionDao().run {
            clear()
            insert(SessionEntity(token, "0722", "Cebu", "Cebu City", "072217000", "GUEST"))
        }
    }
}
