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
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import pool.IdleConnectionPool
import timing.TimeoutSetting
import util.Durations

class OkHttpClientFactory private constructor(
    val certificateConfig: Certificate?,
    val connectTimeout: TimeoutSetting?,
    val loggerSetting: HttpLoggerSetting?,
    val interceptors: Set<Interceptor>
) : HttpClientProvider {

    data class Certificate(val context: Context, @RawRes val certificate: Int?)

    class Builder {

        private var certificateConfig: Certificate? = null
        private var connectTimeout: TimeoutSetting? = null
        private var loggerSetting: HttpLoggerSetting? = null
        private var interceptors: MutableSet<Interceptor> = LinkedHashSet()
        fun setCertificate(config: Certificate?) = apply { this.certificateConfig = config }
        fun setConnectTimeout(connectTimeOut: TimeoutSetting) =
            apply { this.connectTimeout = connectTimeOut }

        fun addInterceptor(interceptor: Interceptor) = apply { this.interceptors.add(interceptor) }
        fun setLoggerSetting(setting: HttpLoggerSetting?) =
            apply { this.loggerSetting = setting }

        fun build() =
            OkHttpClientFactory(this.certificateConfig, this.connectTimeout, this.loggerSetting, this.interceptors)
    }

    override fun get(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        if (certificateConfig == null) {
            try {
                val trustAllCerts: X509TrustManager = CustomTrustManager()
                // Create an ssl socket factory with our trust manager
                val sslContext = SSLContext.getInstance("SSL")
                sslContext.init(null, arrayOf<TrustManager>(trustAllCerts), SecureRandom())
                val sslSocketFactory = sslContext.socketFactory
                // set the custom trust manager
                builder.sslSocketFactory(sslSocketFactory, trustAllCerts)
                builder.m = CustomHostnameVerifier.INSTANCE
            } catch (e: Exception) {
                throw RuntimeException(e)
            }
        } else {
            if (CertificateLoader.instance == null) {
                CertificateLoader.instance = CertificateLoader()
            }
            val cf = CertificateFactory.getInstance("X.509")
            val caInput = certificateConfig.context.resources.openRawResource(certificateConfig.certificate!!)
            val caCerts = cf.generateCertificates(caInput)
            require(caCerts.isNotEmpty()) { "expected non-empty set of trusted certificates" }
            val password = "password".toCharArray()
            val caKeyStore = try {
                KeyStore.getInstance(KeyStore.getDefaultType()).apply { load(null, password) }
            } catch (e: IOException) {
                throw AssertionError(e)
            }
            var index = 0
            for (cert in caCerts) {
                caKeyStore.setCertificateEntry(index++.toString(), cert)
            }
            val keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
            keyManagerFactory.init(caKeyStore, password)
            val tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm()
            val tmf = TrustManagerFactory.getInstance(tmfAlgorithm)
            tmf.init(caKeyStore)
            val trustManagers = tmf.trustManagers
            check(!(trustManagers.size != 1 || trustManagers[0] !is X509TrustManager)) { "Unexpected default trust managers:" + trustManagers.contentToString() }
            val trustManager: X509TrustManager = trustManagers[0] as X509TrustManager
            if (EventBusSubscriber.instance == null) {
                EventBusSubscriber.instance = EventBusSubscriber()
            }
            // Create a TLS SSLContext that uses our TrustManager
            val sslContext = SSLContext.getInstance("TLS")
            sslContext.init(null, arrayOf<TrustManager>(trustManager), null)
            // build client with a reference to our SSLContext
            val sslSocketFactory = sslContext.socketFactory
            builder.sslSocketFactory(sslSocketFactory, trustManager)
        }
        builder.q = IdleConnectionPool(0, 1, TimeUnit.NANOSECONDS)
        builder.u = true
        for (interceptor in interceptors) {
            builder.a(interceptor)
        }
        if (connectTimeout != null) {
            builder.v = Durations.checkDuration("timeout", connectTimeout.value, connectTimeout.unit)
        }
        if (loggerSetting != null) {
            val logger = HttpLoggingInterceptor(CallbackMultiplexer(this))
            val level = loggerSetting?.level
            logger.level =
                level ?: throw NullPointerException("level == null. Use Level.NONE instead.")
            builder.a(logger)
        }
        return OkHttpClient(builder)
    }
}
