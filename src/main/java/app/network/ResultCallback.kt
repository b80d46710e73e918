/*
 * Bridges a Retrofit callback for the raw body type to one that expects Result2, so network errors
 * and non-2xx statuses arrive as data rather than as failures. Both paths end in
 * delegate.onResponse with a successful Response that wraps a Result2, reported against resultCall
 * rather than the inner call.
 */
package app.network

import java.io.IOException

import net.tornerel.androidtoolbox.exception.TornerelHttpRequestException
import net.tornerel.androidtoolbox.exception.TornerelServiceFailureException
import net.tornerel.androidtoolbox.exception.TornerelUnknownFailureException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResultCallback(
    private val delegate: Callback<Result2<Any>>,
    private val resultCall: ResultCall<Any>,
) : Callback<Any> {

    /**
     * An IOException becomes a service failure whose message falls back to the exception's simple
     * class name when the message is null; any other throwable becomes an unknown failure; both
     * keep the request URL.
     */
    override fun onFailure(call: Call<Any>, t: Throwable) {
        val request = call.request()
        delegate.onResponse(
            resultCall,
            Response.success(
                when (t) {
                    is IOException -> Result2.Failed(
                        TornerelServiceFailureException(
                            t.message ?: t.javaClass.simpleName,
                            t,
                            request.url.toString()
                        )
                    )
                    else -> Result2.Failed(
                        TornerelUnknownFailureException(
                            t,
                            request.url.toString()
                        )
                    )
                }
            )
        )
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {

        val request = call.request()
        val httpResponse = response.raw()

        val code = httpResponse.code

        val value = when {
            // Only statuses 200 through 299 count as success; a 404, for example, becomes Failed
            // carrying code 404.
            code in 200..299 -> Result2.Success(response.body()!!)
            else -> Result2.Failed(
                TornerelHttpRequestException(
                    code,
                    // the error body, when present, replaces the status message
                    response.errorBody()?.string() ?: when {
                        // This fallback applies only when errorBody() returns null.
                        httpResponse.message.isNullOrEmpty() -> "No message"
                        else -> httpResponse.message
                    },
                    request.url.toString()
                )
            )
        }

        // The unchecked cast lets the resultCall, typed Call<Any>, be passed to a delegate that
        // expects Call<Result2<Any>>.
        delegate.onResponse(resultCall as Call<Result2<Any>>, Response.success(value))
    }
}
