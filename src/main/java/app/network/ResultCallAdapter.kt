/*
 * Adapts a Retrofit Call into a ResultCall while reporting the inner body type, so Retrofit's
 * converters decode X rather than Result2<X>.
 */
package app.network

import java.lang.reflect.Type

import retrofit2.Call
import retrofit2.CallAdapter

class ResultCallAdapter(
    private val responseType: Type,
) : CallAdapter<Any, Call<Result2<Any>>> {

    override fun responseType(): Type {
        return responseType
    }

    override fun adapt(call: Call<Any>): Call<Result2<Any>> {
        return ResultCall(call)
    }
}
