package app.network

import okhttp3.Request
import remote.Call
import remote.Callback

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

  /**
   * The caller's callback is cast without a check and wrapped in ResultCallback together with this
   * call.
   */
  override fun enqueue(callback: Callback<Out>) {
    proxy.enqueue(ResultCallback(callback as Callback<In>, this))
  }

  override fun clone(): Call<Out> {
    return ResultCall(proxy.clone()) as Call<Out>
  }
}
