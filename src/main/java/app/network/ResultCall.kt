/*
 * Exposes a Retrofit Call<T> through ForwardingCall with Result2<T> as its result type.
 */
package app.network

import retrofit2.Call

class ResultCall<T>(call: Call<T>) : ForwardingCall<T, Result2<T>>(call)
