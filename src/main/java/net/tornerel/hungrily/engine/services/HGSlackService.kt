/*
 * Turns the app's recommendation and inquiry requests, which arrive as plain strings, into domain
 * objects and sends each one through its own Slack use case. Each method builds its request, wraps
 * it in that use case's Param, suspends on invoke and returns the result's message field as its
 * String. The service holds no state of its own, so calls can come in any order.
 */
package net.tornerel.hungrily.engine.services

import app.recommendation.CateringInquiry
import app.recommendation.RecommendedCatering
import app.recommendation.RecommendedResto
import app.recommendation.RecommendedTable
import app.recommendation.RecommendedVenue
import app.service.SlackService
import net.tornerel.hungrily.engine.core.slack.domain.SendCateringInquiryUseCase
import net.tornerel.hungrily.engine.core.slack.domain.SendRecommendedCateringUseCase
import net.tornerel.hungrily.engine.core.slack.domain.SendRecommendedLocationUseCase
import net.tornerel.hungrily.engine.core.slack.domain.SendRecommendedRestoUseCase
import net.tornerel.hungrily.engine.core.slack.domain.SendRecommendedTableUseCase
import net.tornerel.hungrily.engine.core.slack.domain.SendRecommendedVenueUseCase
import javax.inject.Inject

/**
 * Each injected use case serves exactly one override below, so a new SlackService method needs a
 * matching use case injected here.
 */
class HGSlackService @Inject constructor(
    private val sendCateringInquiryUseCase: SendCateringInquiryUseCase,
    private val sendRecommendedCateringUseCase: SendRecommendedCateringUseCase,
    private val sendRecommendedLocationUseCase: SendRecommendedLocationUseCase,
    private val sendRecommendedRestoUseCase: SendRecommendedRestoUseCase,
    private val sendRecommendedTableUseCase: SendRecommendedTableUseCase,
    private val sendRecommendedVenueUseCase: SendRecommendedVenueUseCase
) : SlackService {
    override suspend fun sendCateringInquiry(
        serviceName: String,
        serviceAddress: String,
        name: String,
        mobileNumber: String,
        email: String,
        province: String,
        city: String
    ): String {
        // Named arguments keep each of the seven same-typed strings in its own field, so
        // reordering this method's parameters cannot mix them up.
        return sendCateringInquiryUseCase.invoke(
            SendCateringInquiryUseCase.Param(
                cateringInquiry = CateringInquiry(
                    serviceName = serviceName,
                    serviceAddress = serviceAddress,
                    name = name,
                    mobileNumber = mobileNumber,
                    email = email,
                    province = province,
                    city = city
                )
            )
        ).message
    }

    override suspend fun sendRecommendedCatering(
        province: String,
        city: String,
        cateringServiceName: String,
        businessAddress: String
    ): String {
        return sendRecommendedCateringUseCase.invoke(
            SendRecommendedCateringUseCase.Param(
                RecommendedCatering(
                    province = province,
                    city = city,
                    cateringServiceName = cateringServiceName,
                    businessAddress = businessAddress
                )
            )
        ).message
    }

    override suspend fun sendRecommendedLocation(city: String, barangay: String): String {

        // Unlike the other methods, this one builds no model. City and barangay go straight into
        // Param by position, so their order must match Param's constructor.
        return sendRecommendedLocationUseCase.invoke(
            SendRecommendedLocationUseCase.Param(
                city, barangay,
            )
        ).message
    }

    override suspend fun sendRecommendedResto(
        provinceName: String,
        cityName: String,
        restoName: String,
        favoriteItem: String
    ): String {
        // All four strings are positional, so they must stay in RecommendedResto's constructor
        // order. Swapping restoName and favoriteItem, for example, would still compile but would
        // send the wrong text.
        return sendRecommendedRestoUseCase.invoke(
            SendRecommendedRestoUseCase.Param(
                RecommendedResto(
                    provinceName,
                    cityName,
                    restoName,
                    favoriteItem
                )
            )
        ).message
    }

    override suspend fun sendRecommendedTable(
        province: String,
        city: String,
        establishment: String
    ): String {
        // Table and venue requests pass the same three strings in the same positional order. They
        // differ only in the model and the use case they go to.
        return sendRecommendedTableUseCase.invoke(
            SendRecommendedTableUseCase.Param(
                RecommendedTable(
                    province, city, establishment
                )
            )
        ).message
    }

    override suspend fun sendRecommendedVenue(
        province: String,
        city: String,
        establishment: String
    ): String {
        // Mirrors sendRecommendedTable. If the province, city, establishment order changes, both
        // methods must change together.
        return sendRecommendedVenueUseCase.invoke(
            SendRecommendedVenueUseCase.Param(
                RecommendedVenue(
                    province, city, establishment
                )
            )
        ).message
    }

}
