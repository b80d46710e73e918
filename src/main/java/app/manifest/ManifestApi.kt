/*
 * Retrofit declarations of two suspending POST endpoints. Both take an OrderManifestForm body and
 * return a ManifestResponse wrapped in Result2.
 */
package app.manifest

import app.network.Result2
import app.order2.OrderManifestForm
import retrofit2.http.Body
import retrofit2.http.POST

interface ManifestApi {

    @POST("/api/public/v3/order_manifests/create_v3")
    suspend fun createManifest(@Body form: OrderManifestForm): Result2<ManifestResponse>

    @POST("/api/public/v3/order_manifests/create_via_stickers_v3")
    suspend fun createManifestViaStickers(@Body form: OrderManifestForm): Result2<ManifestResponse>

}
