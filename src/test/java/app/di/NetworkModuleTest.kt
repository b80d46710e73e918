/*
 * Builds clients from NetworkModule under Robolectric and inspects them without network traffic.
 * sent() extends a built client with one more interceptor that records the outgoing request and
 * answers with a canned 200, so the tests can read each client's host and headers. The second test
 * takes the cloud client's trust manager and checks that it rejects a certificate chain that no
 * trusted authority signed.
 */
package app.di

import app.auth.AuthHelper
import app.auth.AuthSession
import app.auth.NetworkChecker
import app.config.AppConfig
import app.settings.AppSettings
import config.ServerConfig
import net.tornerel.androidtoolbox.settings.KryptoType
import net.tornerel.hungrily.api.toolbox.app.AppFlavor
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

/**
 * The three clients the graph builds from NetworkModule: the main client follows the session's
 * host and sends the app headers; the slack and basic (ads) clients go to their own hosts as given.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkModuleTest {
    private val context = RuntimeEnvironment.getApplication()
    private val config = object : AppConfig {
        // This is not a URL. In these tests the main client's host comes from the session's
        // baseUrl instead, so this value never appears in the assertions.
        override val baseUrl = "Hungrily"
        override val flavor = AppFlavor.PRODUCTION
        override val versionName = "2.8.3"
    }
    /**
     * Uses settings without encryption, and the same helper is passed to every client the tests
     * build.
     */
    private val helper = AuthHelper(AppSettings.getInstance(context, KryptoType.NO_CRYPT), config)

    /** The request as it leaves the client's own interceptors; nothing goes on the network. */
    private fun sent(client: api.NetworkModule): Request {
        var seen: Request? = null
        client.certificateConfig.get().newBuilder().addInterceptor { chain ->
            seen = chain.request()
            // This interceptor is appended after the client's own application interceptors, so it
            // runs last among them. Because it never calls chain.proceed, network interceptors and
            // the connection are never reached, and the empty body lets execute() finish.
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("".toResponseBody()).build()
        }.build().newCall(Request.Builder().url(client.httpUrlProvider.get().resolve("api/public/v3/fees")!!).build()).execute()
        return seen!!
    }

    @Test
    fun eachClientTakesItsHostAndInterceptors() {
        val module = NetworkModule()
        // The session's baseUrl is set before the main client is built, and the first assertion
        // expects this host rather than anything from config.
        val session = AuthSession(NetworkChecker(context)).apply { baseUrl = "https://backup-api.example" }
        val main = sent(module.provideHungrilyClient(context, module.provideLogger(), config, session, helper))
        val slack = sent(module.provideSlackClient(context, helper, module.provideLogger()))
        val basic = sent(module.provideProductionClient(context, config, helper, module.provideLogger()))

        assertEquals("backup-api.example", main.url.host)
        assertEquals("2.8.3", main.header("X-App-Version"))
        // The expected host is worked out through ServerConfig.hostOf and the same URL parser, so
        // the check follows whatever host that function returns.
        assertEquals(ServerConfig.hostOf("https://hooks.slack.com").toHttpUrl().host, slack.url.host)
        assertNull(slack.header("X-App-Version"))
        assertEquals(ServerConfig.hostOf("https://ads.example").toHttpUrl().host, basic.url.host)
        assertNull(basic.header("X-App-Version"))
    }

    /** The cloud client has no certificate setting; a server whose chain no trusted CA signed is refused. */
    @Test
    fun aClientWithoutACertificateSettingRefusesASelfSignedServer() {
        val module = NetworkModule()
        val client = module.provideCloudClient(context, helper, module.provideLogger()).certificateConfig.get()
        // trimIndent strips the block's shared indentation, so the X.509 factory reads each PEM
        // line starting at column zero.
        val selfSigned = CertificateFactory.getInstance("X.509").generateCertificate("""
            -----BEGIN CERTIFICATE-----
            MIIBVjCB/KADAgECAgkAhBvtRslRha4wCgYIKoZIzj0EAwMwHjEcMBoGA1UEAxMT
            c2VsZi1zaWduZWQuZXhhbXBsZTAgFw0yNjEyMTcxNzQ2MDFaGA8yMTI2MTEyMzE3
            NDYwMVowHjEcMBoGA1UEAxMTc2VsZi1zaWduZWQuZXhhbXBsZTBZMBMGByqGSM49
            AgEGCCqGSM49AwEHA0IABLZMOENEKF2GEGKWgZucc86HDTqNRRn9qqzxiBO9Nicr
            S6SaNiKvXItBTK/IXAGH0oGmH/GKVy7wqO097Q1JXX2jITAfMB0GA1UdDgQWBBR1
            5qyWkT5NqzZ3+HsDceK4IMTWLzAKBggqhkjOPQQDAwNJADBGAiEAwNldosEP1eIB
            nNzWZVv03TndFaHMN4diU4LLywO9hLQCIQCoudBGZVxgKPiYl+rj3pTc4pbJQrG8
            fCkg4XKsUxGKWw==
            -----END CERTIFICATE-----
        """.trimIndent().byteInputStream()) as X509Certificate

        // x509TrustManager is nullable. If it were null, !! would throw a NullPointerException and
        // assertThrows would fail on the wrong exception type instead of passing.
        assertThrows(CertificateException::class.java) {
            client.x509TrustManager!!.checkServerTrusted(arrayOf(selfSigned), "ECDHE_ECDSA")
        }
    }
}
