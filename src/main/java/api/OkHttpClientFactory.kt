/*
 * Builds OkHttpClient instances from optional certificate, connect-timeout and logging settings
 * plus a set of interceptors. The nested Builder collects the settings and passes them to the
 * private constructor, and each get call assembles a new client from them. Without a
 * CertificateConfig, the client uses CustomTrustManager and CustomHostnameVerifier. With one, the
 * X.509 certificates in the given raw resource are the only entries of the key store behind the
 * TLS trust manager. Custom interceptors are added in insertion order, and the logging interceptor
 * follows them when a logger setting is present.
 */
package api

import android.content.Context
import androidx.annotation.RawRes
import app.chucker.CallbackMultiplexer
import java.io.IOException
import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.CertificateFactory
import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.ConnectionPool
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import time.Timeout as TimeoutSetting

/**
 * The constructor is private, so instances come only from Builder.build.
 */
class OkHttpClientFactory private constructor(
    val certificateConfig: CertificateConfig?,
    val connectTimeout: TimeoutSetting?,
    val loggerSetting: HttpLoggerSetting?,
    val interceptors: Set<Interceptor>
) : HttpClientProvider {

    /**
     * The context supplies resources and certificate is a raw resource id; get dereferences
     * certificate with !!, so it must be non-null whenever this config is set.
     */
    data class CertificateConfig(val context: Context, @RawRes val certificate: Int?)

    class Builder {

        /**
         * Each setting starts as null, meaning not configured; get skips every null setting, and a
         * null certificate config selects the CustomTrustManager branch.
         */
        private var certificateConfig: CertificateConfig? = null
        private var connectTimeout: TimeoutSetting? = null
        private var loggerSetting: HttpLoggerSetting? = null
        /**
         * LinkedHashSet keeps the order in which interceptors are added, which becomes their order
         * in the client, and ignores an interceptor equal to one already present.
         */
        private var interceptors: MutableSet<Interceptor> = LinkedHashSet()
        fun setCertificate(config: CertificateConfig?) = apply { this.certificateConfig = config }
        /**
         * At get time, both the timeout's value and its unit are taken from the setting.
         */
        fun setConnectTimeoutSeconds(connectTimeOut: TimeoutSetting) =
            apply { this.connectTimeout = connectTimeOut }

        fun withInterceptor(interceptor: Interceptor) = apply { this.interceptors.add(interceptor) }
        fun setLoggerSetting(setting: HttpLoggerSetting?) =
            apply { this.loggerSetting = setting }

        fun build() =
            OkHttpClientFactory(this.certificateConfig, this.connectTimeout, this.loggerSetting, this.interceptors)
    }

    /**
     * Every call starts from a new OkHttpClient.Builder, so successive calls return separate
     * clients with their own connection pools.
     */
    override fun get(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        if (certificateConfig == null) {
            try {
                // The same instance goes to both the SSLContext and OkHttp's sslSocketFactory, so
                // the handshake and OkHttp use one trust manager.
                val trustAllCerts: X509TrustManager = CustomTrustManager()
                // Create an ssl socket factory with our trust manager
                val sslContext = SSLContext.getInstance("SSL")
                // A null key-manager array means no client certificate is offered.
                sslContext.init(null, arrayOf<TrustManager>(trustAllCerts), SecureRandom())
                val sslSocketFactory = sslContext.socketFactory
                // set the custom trust manager
                builder.sslSocketFactory(sslSocketFactory, trustAllCerts)
                builder.hostnameVerifier(CustomHostnameVerifier.INSTANCE)
            } catch (e: Exception) {
                // Any checked failure from the SSL setup, such as an unknown protocol, is rethrown
                // unchecked.
                throw RuntimeException(e)
            }
        } else {
            val cf = CertificateFactory.getInstance("X.509")
            // The resource must hold X.509 certificates in PEM or DER form.
            val caInput = certificateConfig.context.resources.openRawResource(certificateConfig.certificate!!)
            // Reads every certificate in the stream; for example, a file with two PEM blocks
            // yields two certificates.
            val caCerts = cf.generateCertificates(caInput)
            // An empty resource fails here with IllegalArgumentException, before any key store is
            // built.
            require(caCerts.isNotEmpty()) { "expected non-empty set of trusted certificates" }
            val password = "password".toCharArray()
            val caKeyStore = try {
                // Loading from null creates an empty key store of the platform default type; an
                // IOException from this call is rethrown as AssertionError.
                KeyStore.getInstance(KeyStore.getDefaultType()).apply { load(null, password) }
            } catch (e: IOException) {
                throw AssertionError(e)
            }
            // Aliases are the running index as text, so two certificates are stored as "0" and "1"
            // and no entry overwrites another.
            var index = 0
            for (cert in caCerts) {
                caKeyStore.setCertificateEntry(index++.toString(), cert)
            }
            val keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
            keyManagerFactory.init(caKeyStore, password)
            val tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm()
            val tmf = TrustManagerFactory.getInstance(tmfAlgorithm)
            // The trust manager built here trusts only the certificates just stored in caKeyStore.
            tmf.init(caKeyStore)
            val trustManagers = tmf.trustManagers
            // Exactly one X509TrustManager must come back, because sslSocketFactory needs one;
            // anything else throws IllegalStateException listing what was returned.
            check(!(trustManagers.size != 1 || trustManagers[0] !is X509TrustManager)) { "Unexpected default trust managers:" + trustManagers.contentToString() }
            val trustManager: X509TrustManager = trustManagers[0] as X509TrustManager
            // Create a TLS SSLContext that uses our TrustManager
            val sslContext = SSLContext.getInstance("TLS")
            // A null SecureRandom lets the provider choose its default source of randomness.
            sslContext.init(null, arrayOf<TrustManager>(trustManager), null)
            // build client with a reference to our SSLContext
            val sslSocketFactory = sslContext.socketFactory
            // No hostname verifier is set in this branch, so OkHttp's default verifier applies.
            builder.sslSocketFactory(sslSocketFactory, trustManager)
        }
        // With zero idle connections and a one-nanosecond keep-alive, connections are not kept
        // idle for reuse.
        builder.connectionPool(ConnectionPool(0, 1, TimeUnit.NANOSECONDS))
        builder.retryOnConnectionFailure(true)
        // Application interceptors run in the order they are added here.
        for (interceptor in interceptors) {
            builder.addInterceptor(interceptor)
        }
        if (connectTimeout != null) {
            // When no timeout is set, OkHttp's default connect timeout of 10 seconds remains.
            builder.connectTimeout(connectTimeout.value, connectTimeout.unit)
        }
        if (loggerSetting != null) {
            // Because it is added after the custom interceptors, the logger sees each request as
            // they left it; CallbackMultiplexer receives this factory.
            val logger = HttpLoggingInterceptor(CallbackMultiplexer(this))
            val level = loggerSetting?.level
            logger.level =
                level ?: throw NullPointerException("level == null. Use Level.NONE instead.")
            builder.addInterceptor(logger)
        }
        return builder.build()
    }
}
