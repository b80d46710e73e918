/*
 * Each call suspends and takes plain String fields only, so no argument is checked by type, and
 * swapping two of them still compiles.
 */
package app.service

/**
 * Recommendations and inquiries the customer sends to the team's Slack channels; each returns the
 * webhook's reply.
 */
interface SlackService {
    /**
     * The only call carrying contact details (name, mobile number, email) besides the place
     * fields.
     */
    suspend fun sendCateringInquiry(
        serviceName: String,
        serviceAddress: String,
        name: String,
        mobileNumber: String,
        email: String,
        province: String,
        city: String
    ): String

    suspend fun sendRecommendedCatering(
        province: String,
        city: String,
        cateringServiceName: String,
        businessAddress: String
    ): String

    /**
     * Takes a barangay with the city and no province, unlike the other recommend calls.
     */
    suspend fun sendRecommendedLocation(city: String, barangay: String): String

    suspend fun sendRecommendedResto(
        provinceName: String,
        cityName: String,
        restoName: String,
        favoriteItem: String
    ): String

    suspend fun sendRecommendedTable(province: String, city: String, establishment: String): String

    suspend fun sendRecommendedVenue(province: String, city: String, establishment: String): String
}
