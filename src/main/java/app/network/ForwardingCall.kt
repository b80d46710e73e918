/*
 * Presents a Retrofit Call of one type as a Call of another by forwarding request, cancel, state
 * and timeout queries to the wrapped proxy; only enqueue and clone add behavior.
 */
package app.network

import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class ForwardingCall<In, Out>(val proxy: Call<In>) : Call<Out> {

  override fun request(): Request {
    return proxy.request()
  }

  override fun cancel() {
    proxy.cancel()
  }

  override fun isExecuted(): Boolean {
    return proxy.isExecuted()
  }

  override fun enqueue(callback: Callback<Out>) {
    // The proxy reports its outcome to a ResultCallback that holds both the caller's callback and
    // this call, so the caller's callback is never handed to the proxy directly.
    proxy.enqueue(ResultCallback(callback as Callback<Result2<Any>>, this as ResultCall<Any>) as Callback<In>)
  }

  override fun isCanceled(): Boolean {
    return proxy.isCanceled()
  }

  override fun timeout(): Timeout {
    return proxy.timeout()
  }

  // Results arrive through enqueue only, which is how Retrofit runs suspend functions.
  override fun execute(): Response<Out> {
    throw UnsupportedOperationException("ResultCall supports enqueue only")
  }

  override fun clone(): Call<Out> {
    return ResultCall(proxy.clone()) as Call<Out>
  }
}
