/*
 * Retrofit endpoint that fetches activated payment methods, sending each map entry as a query
 * parameter and returning the list wrapped in Result2.
 */
package app.payment

import app.network.Result2
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface PaymentMethodApi {

    @GET("/api/public/v3/activated_payment_methods")
    suspend fun getActivatedPaymentMethods(
        @QueryMap params: Map<String, String>
    ) : Result2<List<PaymentMethodRaw>>

}
