/*
 * Suspending Retrofit GET that fetches a newly generated order reference.
 */
package app.db

import app.network.Result2
import retrofit2.http.GET

interface ReferenceServicesEndpoint {

    @GET("/api/public/v3/order_references/generate")
    suspend fun fetch(): Result2<ReferenceRaw>
}
