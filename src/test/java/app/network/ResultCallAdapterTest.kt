/*
 * Checks that an API built through ServiceCreator with ResultCallAdapterFactory returns Result2
 * values instead of throwing. A fresh MockWebServer is started for each test, and the
 * hungrily.backend property redirects every ServiceHost to it. A successful JSON response is
 * parsed by Gson with AddressDeserializer, and unwrap returns the payload. An HTTP error status
 * becomes Result2.Failed holding a TornerelHttpRequestException with the code, the raw body and
 * the request URL. A refused connection becomes a TornerelServiceFailureException, and
 * toErrorMessage turns these exceptions into user-facing text.
 */
package app.network

import address.AddressApi
import address.AddressRaw
import address.BindingHelper
import address.ServiceCreator
import app.errors.ErrorMessages.toErrorMessage
import api.NetworkModule
import api.OkHttpClientFactory
import com.google.gson.GsonBuilder
import host.ServiceHost
import kotlinx.coroutines.runBlocking
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.exception.TornerelHttpRequestException
import net.tornerel.androidtoolbox.exception.TornerelServiceFailureException
import net.tornerel.hungrily.engine.core.address.data.AddressDeserializer
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/**
 * An API interface built as the repositories build it, on a host that hungrily.backend points at
 * a local server.
 */
class ResultCallAdapterTest {

    private val server = MockWebServer()
    private lateinit var api: AddressApi

    @Before
    fun setUp() {
        server.start()
        // The property must be set before NetworkModule and its ServiceHost are built just below,
        // so the API's requests reach the mock server.
        System.setProperty("hungrily.backend", server.url("/").toString())
        val module = NetworkModule(ServiceHost("https://app.example", 3), OkHttpClientFactory.Builder().build())
        // Attaching the factory is what makes AddressApi methods return Result2 rather than raise
        // on a failed call.
        val client = BindingHelper.withListener(module, ResultCallAdapterFactory())
        // AddressDeserializer reads the raw JSON names (lat, long, barangay_id, default) into the
        // properties the success test asserts.
        val gson = GsonBuilder()
            .registerTypeAdapter(AddressRaw::class.java, AddressDeserializer())
            .create()
        api = ServiceCreator.createService(gson, client, AddressApi::class.java) as AddressApi
    }

    @After
    fun tearDown() {
        // The property is cleared before shutdown so that no later test sees a URL for a stopped
        // server.
        System.clearProperty("hungrily.backend")
        server.shutdown()
    }

    @Test
    fun hostsGoToTheBackendSettingAndKeepTheirOwnWithoutIt() {
        // While the property is set, a new ServiceHost resolves to the mock server's host whatever
        // URL it was given; once the property is cleared, a new one keeps its own host.
        assertEquals(server.hostName, ServiceHost("https://ads.example", 3).get().host)
        System.clearProperty("hungrily.backend")
        assertEquals("ads.example", ServiceHost("https://ads.example", 3).get().host)
    }

    @Test
    fun successIsUnwrappedAndRawNamesAreRead() = runBlocking {
        // The address sits under json.address, yet the call yields the address itself: lat and
        // long become latitude and longitude, and default becomes isDefault.
        server.enqueue(MockResponse().setBody("""{"json":{"address":{"id":7,"name":"Home",
            "barangay_id":"B1","province_id":"P1","city_id":"C1","lat":"14.5","long":"121.0",
            "updated_at":"2020-01-01","status":"active","default":true,
            "province":{"name":"Metro","code":"P1"},"city":{"name":"Makati","code":"C1"},
            "barangay":{"name":"Poblacion","code":"B1"}}}}"""))

        val address = api.getAddress(7).unwrap()

        assertEquals("/api/public/v3/addresses/7", server.takeRequest().path)
        assertEquals(7, address.id)
        assertEquals("14.5", address.latitude)
        assertEquals("121.0", address.longitude)
        assertEquals("B1", address.barangayId)
        assertTrue(address.isDefault)
        assertEquals("Makati", address.city.name)
    }

    @Test
    fun anEmptyListIsNoData() {
        // A successful but empty list counts as missing data: unwrap throws
        // TornerelDataNotAvailableException instead of returning the empty list.
        val error = runCatching { Result2.Success(emptyList<AddressRaw>()).unwrap() }.exceptionOrNull()
        assertTrue(error is TornerelDataNotAvailableException)
    }

    @Test
    fun anErrorStatusCarriesItsCodeAndBody() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(422).setBody("""{"messages":["Invalid address"]}"""))

        val result = api.getAddress(7)

        val error = (result as Result2.Failed).exception as TornerelHttpRequestException
        assertEquals(422, error.code)
        // The exception message is the raw response body, unchanged, and requestMadeFor holds the
        // full URL that was called.
        assertEquals("""{"messages":["Invalid address"]}""", error.message)
        assertEquals(server.url("/api/public/v3/addresses/7").toString(), error.requestMadeFor)
        // Calling unwrap on the Failed result rethrows the stored exception.
        assertEquals(error, runCatching { result.unwrap() }.exceptionOrNull())
        // The messages entry comes back with a full stop added ("Invalid address" becomes "Invalid
        // address."). A body that is not JSON, such as "<html>" with status 500, falls back to
        // text that ends with the status code.
        assertEquals("Invalid address.", error.toErrorMessage())
        assertTrue(TornerelHttpRequestException(500, "<html>").toErrorMessage().endsWith("Error code: 500"))
    }

    @Test
    fun anUnreachableServerIsAServiceFailure() = runBlocking {
        // The server is stopped before the call, so the connection is refused; tearDown's later
        // shutdown is harmless.
        server.shutdown()
        val error = (api.getAddress(7) as Result2.Failed).exception
        assertTrue(error is TornerelServiceFailureException)
        assertEquals("Failed to connect. Please check your connection and try again.", error.toErrorMessage())
    }
}
