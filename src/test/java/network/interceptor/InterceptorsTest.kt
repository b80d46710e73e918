package network.interceptor

import api.OkHttpClientFactory
import app.network.AuthInterceptor
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InterceptorsTest {

    /**
     * Shut down after each test; it is started only after its response is enqueued.
     */
    private val server = MockWebServer()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun theAppClientSendsItsHeadersToTheSessionHost() {
        server.enqueue(MockResponse())
        server.start()
        // The request names localhost; the session's base URL moves it to 127.0.0.1, same port.
        val session = object : AuthInterceptor.TokenProvider {
            override fun get() = "http://127.0.0.1"
        }
        val client = OkHttpClientFactory.Builder()
            .withInterceptor(AuthInterceptor(session))
            .withInterceptor(AppVersionHeaderInterceptor("2.8.3"))
            .build().get()

        // close() releases the response so the call's connection is freed.
        client.newCall(Request.Builder().url("http://localhost:${server.port}/api/public/v3/fees")
            .header("X-App-Name", "other").build()).execute().close()

        // Returns the request as the server received it, after every interceptor has run.
        val request = server.takeRequest()
        assertEquals("127.0.0.1:${server.port}", request.getHeader("Host"))
        assertEquals("customer", request.getHeader("X-App-Name"))
        assertEquals("android", request.getHeader("X-App-OS"))
        assertEquals("2.8.3", request.getHeader("X-App-Version"))
        assertEquals("robolectric-robolectric", request.getHeader("X-App-Device"))
    }
}
