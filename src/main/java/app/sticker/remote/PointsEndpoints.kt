/*
 * Retrofit interface whose suspending GET returns the sticker count wrapped in Result2.
 */
package app.sticker.remote

import app.network.Result2
import retrofit2.http.GET

interface PointsEndpoints {

    @GET("/api/public/v3/stickers/count")
    suspend fun fetchStickers(): Result2<StickersResponse>
}
