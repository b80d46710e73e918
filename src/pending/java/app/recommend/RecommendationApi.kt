package app.recommend

import app.network.Result2
import app.recommendation.CateringInquiry
import app.recommendation.RecommendedCatering
import app.recommendation.RecommendedLocation
import app.recommendation.RecommendedResto
import app.recommendation.RecommendedTable
import app.recommendation.RecommendedVenue
import ph.a_2
import ph.o_2

/**
 * One suspending call per payload type. Every path shares the leading TEAM_ID segment and differs
 * only in its ID and TOKEN segments, so a new type needs its own matching pair.
 */
interface RecommendationApi {
    @o_2("/services/TEAM_ID/TABLE_WEBHOOK_ID/TABLE_WEBHOOK_TOKEN")
    suspend fun postRecommendedTable(@a_2 recommendedTable : RecommendedTable) : Result2<String>

    @o_2("/services/TEAM_ID/VENUE_WEBHOOK_ID/VENUE_WEBHOOK_TOKEN")
    suspend fun postRecommendedVenue(@a_2 recommendedVenue: RecommendedVenue): Result2<String>

    @o_2("/services/TEAM_ID/CATERING_INQUIRY_WEBHOOK_ID/CATERING_INQUIRY_WEBHOOK_TOKEN")
    suspend fun postCateringInquiry(@a_2 cateringInquiry: CateringInquiry): Result2<String>

    @o_2("/services/TEAM_ID/CATERING_WEBHOOK_ID/CATERING_WEBHOOK_TOKEN")
    suspend fun postRecommendedCatering(@a_2 recommendedCatering: RecommendedCatering): Result2<String>

    @o_2("/services/TEAM_ID/LOCATION_WEBHOOK_ID/LOCATION_WEBHOOK_TOKEN")
    suspend fun postRecommendedLocation(@a_2 recommendedLocation: RecommendedLocation): Result2<String>

    @o_2("/services/TEAM_ID/RESTO_WEBHOOK_ID/RESTO_WEBHOOK_TOKEN")
    suspend fun postRecommendedResto(@a_2 recommendedResto: RecommendedResto): Result2<String>
}
