/*
 * Lets Retrofit service methods return Call<Result2<X>> by handing out a ResultCallAdapter whose
 * response type is X.
 */
package app.network

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

class ResultCallAdapterFactory : CallAdapter.Factory() {

    override fun get(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        // Any other return type, or a Call of something other than Result2, yields null so that
        // Retrofit consults its next factory; for example, Call<Result2<User>> gives a response
        // type of User.
        return when (getRawType(type)) {
            Call::class.java -> {
                val callType = getParameterUpperBound(0, type as ParameterizedType)
                val responseType = when (getRawType(callType)) {
                    Result2::class.java -> getParameterUpperBound(0, callType as ParameterizedType)
                    else -> null
                } ?: return null
                ResultCallAdapter(responseType)
            }
            else -> null
        }
    }
}
