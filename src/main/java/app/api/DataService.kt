package app.api

import app.recommendation.CateringInquiry
import app.recommendation.RecommendedCatering
import app.recommendation.RecommendedLocation
import app.recommendation.RecommendedResto
import app.recommendation.RecommendedTable
import app.recommendation.RecommendedVenue

interface DataService {

    /**
     * Every load suspends and may yield null, so callers must handle a null result from each of
     * these methods.
     */
    suspend fun loadBundle(recommendedCatering: RecommendedCatering): String?
    
    suspend fun loadOrder(recommendedVenue: RecommendedVenue): String?
    
    suspend fun loadMenu(recommendedTable: RecommendedTable): String?
    
    suspend fun loadSession(recommendedResto: RecommendedResto): String?
    
    suspend fun loadReservation(cateringInquiry: CateringInquiry): String?
    
    suspend fun loadProfile(recommendedLocation: RecommendedLocation): String?
}
