/*
 * A Retrofit interface with six suspend POST calls. Each call serializes one recommendation or
 * inquiry object as the request body, sends it to its own fixed services path and returns the
 * reply as a Result2 of String. Changing an endpoint means editing its annotation.
 */
package app.recommend

import app.network.Result2
import app.recommendation.CateringInquiry
import app.recommendation.RecommendedCatering
import app.recommendation.RecommendedLocation
import app.recommendation.RecommendedResto
import app.recommendation.RecommendedTable
import app.recommendation.RecommendedVenue
import retrofit2.http.Body
import retrofit2.http.POST

interface RecommendationApi {
    /**
     * Because the path begins with a slash, Retrofit resolves it against the base URL's host and
     * drops any path segment the base URL has.
     */
    @POST("/services/TEAM_ID/TABLE_WEBHOOK_ID/TABLE_WEBHOOK_TOKEN")
    suspend fun postRecommendedTable(@Body recommendedTable : RecommendedTable) : Result2<String>

    @POST("/services/TEAM_ID/VENUE_WEBHOOK_ID/VENUE_WEBHOOK_TOKEN")
    suspend fun postRecommendedVenue(@Body recommendedVenue: RecommendedVenue): Result2<String>

    @POST("/services/TEAM_ID/CATERING_INQUIRY_WEBHOOK_ID/CATERING_INQUIRY_WEBHOOK_TOKEN")
    suspend fun postCateringInquiry(@Body cateringInquiry: CateringInquiry): Result2<String>

    @POST("/services/TEAM_ID/CATERING_WEBHOOK_ID/CATERING_WEBHOOK_TOKEN")
    suspend fun postRecommendedCatering(@Body recommendedCatering: RecommendedCatering): Result2<String>

    @POST("/services/TEAM_ID/LOCATION_WEBHOOK_ID/LOCATION_WEBHOOK_TOKEN")
    suspend fun postRecommendedLocation(@Body recommendedLocation: RecommendedLocation): Result2<String>

    @POST("/services/TEAM_ID/RESTO_WEBHOOK_ID/RESTO_WEBHOOK_TOKEN")
    suspend fun postRecommendedResto(@Body recommendedResto: RecommendedResto): Result2<String>
}
