/*
 * Declares suspending calls that each take one recommendation or inquiry model and return a
 * String. They must be called from a coroutine or another suspend function. What the returned
 * String holds is up to each implementation.
 */
package app.api

import app.recommendation.CateringInquiry
import app.recommendation.RecommendedCatering
import app.recommendation.RecommendedLocation
import app.recommendation.RecommendedResto
import app.recommendation.RecommendedTable
import app.recommendation.RecommendedVenue

interface DataService {

    suspend fun sendRecommendedCatering(recommendedCatering: RecommendedCatering): String
    
    suspend fun sendRecommendedVenue(recommendedVenue: RecommendedVenue): String
    
    suspend fun sendRecommendedTable(recommendedTable: RecommendedTable): String
    
    suspend fun sendRecommendedResto(recommendedResto: RecommendedResto): String
    
    suspend fun sendCateringInquiry(cateringInquiry: CateringInquiry): String
    
    suspend fun sendRecommendedLocation(recommendedLocation: RecommendedLocation): String
}
