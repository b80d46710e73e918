/*
 * Exposes the reservation operations of the ReservationService interface by sending each call to
 * its own injected use case. Every method wraps its arguments in that use case's parameter object,
 * suspends on execute, and returns one property of the result. Nothing is filtered, cached or
 * changed on the way. The class holds no mutable state, so calls are independent and need no
 * particular order. They must still run inside a coroutine, because every method suspends.
 */
package net.tornerel.hungrily.engine.services

import app.carousel.CarouselItem
import app.overlay.request.UnitValue
import app.packageimage.CateringPackage
import app.packageimage.CateringPackagesDetails
import app.packageimage.CreateCateringRequest
import app.service.ReservationService
import app.subscriber.AccountSubscriber
import app.venue.CreateNorraRioRequest
import app.venue.Venue
import app.venue.VenueListDetails
import javax.inject.Inject
import net.tornerel.hungrily.api.models.subscription.SubscriptionKey
import net.tornerel.hungrily.engine.core.advertisement.FetchCateringCarouselsUseCase
import net.tornerel.hungrily.engine.core.advertisement.FetchFeaturedCateringPackagesUseCase
import net.tornerel.hungrily.engine.core.advertisement.FetchFeaturedRestaurantsUseCase
import net.tornerel.hungrily.engine.core.advertisement.FetchFeaturedVenuesUseCases
import net.tornerel.hungrily.engine.core.advertisement.FetchTableCarouselsUseCase
import net.tornerel.hungrily.engine.core.advertisement.FetchVenueCarouselsUseCase
import net.tornerel.hungrily.engine.core.catering.packages.domain.FetchCateringPackageFormDetailsUseCase
import net.tornerel.hungrily.engine.core.catering.packages.domain.FetchCateringPackagesByIdUseCase
import net.tornerel.hungrily.engine.core.catering.packages.domain.FetchCateringPackagesDetails
import net.tornerel.hungrily.engine.core.catering.reservation.domain.FetchCateringReservationByIdUseCase
import net.tornerel.hungrily.engine.core.catering.reservation.domain.FetchCateringReservationsUseCase
import net.tornerel.hungrily.engine.core.catering.reservation.domain.SendCateringReservationUseCase
import net.tornerel.hungrily.engine.core.subscription.domain.FetchAccountsForServiceUseCase
import net.tornerel.hungrily.engine.core.table.domain.FetchTableFormDetailsUseCase
import net.tornerel.hungrily.engine.core.table.domain.FetchTableReservationByIdUseCase
import net.tornerel.hungrily.engine.core.table.domain.FetchTableReservationsUseCase
import net.tornerel.hungrily.engine.core.table.domain.SendTableReservationUseCase
import net.tornerel.hungrily.engine.core.venue.reservation.domain.FetchNorraRioByIdUseCase
import net.tornerel.hungrily.engine.core.venue.reservation.domain.FetchVenueReservationsUseCase
import net.tornerel.hungrily.engine.core.venue.reservation.domain.SendNorraRioUseCase
import net.tornerel.hungrily.engine.core.venue.venuelist.domain.FetchVenueByIdUseCase
import net.tornerel.hungrily.engine.core.venue.venuelist.domain.FetchVenueFormDetailsUseCase
import net.tornerel.hungrily.engine.core.venue.venuelist.domain.FetchVenueListDetailsUseCase
import reservation.CateringServiceModel
import reservation.ReservationFormDetails
import reservation.Reservations
import reservation2.CreateTableRequest

/**
 * The constructor injects 23 use cases and the class overrides 23 methods. Each use case is read
 * by exactly one method, so adding an operation means adding a constructor parameter and its
 * matching override.
 */
class HGReservationService @Inject constructor(
    private val cateringPackagesDetails: FetchCateringPackagesDetails,
    private val venueListDetails: FetchVenueListDetailsUseCase,
    private val venueFormDetails: FetchVenueFormDetailsUseCase,
    private val cateringPackageFormDetails: FetchCateringPackageFormDetailsUseCase,
    private val tableFormDetails: FetchTableFormDetailsUseCase,
    private val sendTableReservation: SendTableReservationUseCase,
    private val sendNorraRio: SendNorraRioUseCase,
    private val sendCateringReservation: SendCateringReservationUseCase,
    private val cateringReservations: FetchCateringReservationsUseCase,
    private val venueReservations: FetchVenueReservationsUseCase,
    private val tableReservations: FetchTableReservationsUseCase,
    private val cateringReservationById: FetchCateringReservationByIdUseCase,
    private val tableReservationById: FetchTableReservationByIdUseCase,
    private val norraRioById: FetchNorraRioByIdUseCase,
    private val venueCarousels: FetchVenueCarouselsUseCase,
    private val featuredVenues: FetchFeaturedVenuesUseCases,
    private val accountsForService: FetchAccountsForServiceUseCase,
    private val tableCarousels: FetchTableCarouselsUseCase,
    private val featuredRestaurants : FetchFeaturedRestaurantsUseCase,
    private val cateringCarousels: FetchCateringCarouselsUseCase,
    private val featuredCateringPackages: FetchFeaturedCateringPackagesUseCase,
    private val venueById: FetchVenueByIdUseCase,
    private val cateringPackagesById: FetchCateringPackagesByIdUseCase,
) : ReservationService {

    // The subscription key goes in unchanged inside the use case's Param, and only the subscribers
    // list of the result is returned.
    override suspend fun fetchAccountsForService(key: SubscriptionKey): List<AccountSubscriber> {
        return accountsForService.execute(FetchAccountsForServiceUseCase.Param(key)).subscribers
    }

    override suspend fun fetchCateringCarousels(): List<CarouselItem> {
        // The parentheses around UnitValue do nothing. Each no-argument call passes whichever
        // marker its use case's execute expects: UnitValue for the catering, table,
        // featured-package and featured-restaurant lookups, and Kotlin Unit for the venue
        // carousel, featured venue and load calls.
        return cateringCarousels.execute((UnitValue)).carousels
    }

    override suspend fun fetchCateringPackageReservationFormDetails(
        accountId: Int,
        branchId: Int,
        reservationId: Int
    ): ReservationFormDetails {
        // Params takes account, branch and reservation ids by position. All three are Int, so
        // swapping two of them still compiles but sends the wrong ids.
        return cateringPackageFormDetails.execute(
            FetchCateringPackageFormDetailsUseCase.Params(
            accountId,
            branchId,
            reservationId
        )).reservationFormDetails
    }

    override suspend fun fetchCateringPackagesById(
        accountId: Int,
        branchId: Int,
        id: Int
    ): CateringPackage {
        // The result property is named in the plural but holds a single CateringPackage, which is
        // returned as is. The argument order is account, branch, then package id.
        return cateringPackagesById.execute(FetchCateringPackagesByIdUseCase.Params(
            accountId,
            branchId,
            id
        )).cateringPackages
    }

    override suspend fun fetchCateringPackagesReservationDetails(
        accountId: Int,
        branchId: Int
    ): CateringPackagesDetails {
        // The lookup is scoped only by account and branch, with no reservation id, unlike the
        // catering form-details call above.
        return cateringPackagesDetails.execute(
            FetchCateringPackagesDetails.Params(
                accountId,
                branchId
            )
        ).cateringPackagesDetails
    }

    // The reservation is found by its id alone, and no account or branch is sent.
    override suspend fun fetchCateringReservationById(id: Int): CateringServiceModel {
        return cateringReservationById.execute(
            FetchCateringReservationByIdUseCase.Param(id)
        ).catering
    }

    override suspend fun fetchFeaturedCateringPackages(): List<CarouselItem> {
        // The value is read from featuredPackages. The restaurant and venue lookups below read
        // differently named fields, featureRestos and featurePackages, so each result type has to
        // be checked before any of them is renamed.
        return featuredCateringPackages.execute(UnitValue).featuredPackages
    }

    override suspend fun fetchFeaturedRestaurants(): List<CarouselItem> {
        return featuredRestaurants.execute(UnitValue).featureRestos
    }

    override suspend fun fetchFeaturedVenues(): List<CarouselItem> {
        return featuredVenues.execute(Unit).featurePackages
    }

    override suspend fun fetchTableCarousels(): List<CarouselItem> {
        return tableCarousels.execute(UnitValue).carousels
    }

    // A table reservation looked up by id comes back as a CateringServiceModel, read from the
    // result's table field.
    override suspend fun fetchTableReservationById(id: Int): CateringServiceModel {
        return tableReservationById.execute(
            FetchTableReservationByIdUseCase.Param(id)
        ).table
    }

    override suspend fun fetchTableReservationFormDetails(
        accountId: Int,
        branchId: Int
    ): ReservationFormDetails {
        // This form-details call sends only account and branch, while the catering and venue
        // form-details calls also send a reservation id.
        return tableFormDetails.execute(
            FetchTableFormDetailsUseCase.Params(
                accountId,
                branchId
            )
        ).reservationFormDetails
    }

    override suspend fun fetchVenueById(accountId: Int, branchId: Int, id: Int): Venue {
        // Positional Params order is account, branch, then venue id.
        return venueById.execute(FetchVenueByIdUseCase.Params(
            accountId,
            branchId,
            id
        )).venue
    }

    override suspend fun fetchVenueCarousels(): List<CarouselItem> {
        return venueCarousels.execute(Unit).carousels
    }

    override suspend fun fetchVenueFormReservationDetails(
        accountId: Int,
        branchId: Int,
        reservationId: Int
    ): ReservationFormDetails {
        // The argument order matches the catering form-details call: account, branch, reservation
        // id.
        return venueFormDetails.execute(FetchVenueFormDetailsUseCase.Params(
            accountId,
            branchId,
            reservationId
        )).reservationFormDetails
    }

    override suspend fun fetchVenueListReservationDetails(
        accountId: Int,
        branchId: Int
    ): VenueListDetails {
        // The VenueListDetails is returned directly from the result's venueListDetails field.
        return venueListDetails.execute(
            FetchVenueListDetailsUseCase.Params(
                accountId,
                branchId
            )
        ).venueListDetails
    }

    // A NorraRio looked up by id is returned as a CateringServiceModel, read from the result's
    // venue field.
    override suspend fun fetchNorraRioById(id: Int): CateringServiceModel {
        return norraRioById.execute(
            FetchNorraRioByIdUseCase.Param(id)
        ).venue
    }

    // The three load methods take no filter. Each passes Unit and reads the list field named after
    // its own reservation kind.
    override suspend fun loadCateringReservations(): Reservations {
        return cateringReservations.execute(Unit).cateringReservations
    }

    override suspend fun loadTableReservations(): Reservations {
        return tableReservations.execute(Unit).tableReservations
    }

    override suspend fun loadVenueReservations(): Reservations {
        return venueReservations.execute(Unit).venueReservations
    }

    // The request goes through without checks. The returned Int is whatever id the use case
    // reports for the created reservation.
    override suspend fun sendCateringReservation(request: CreateCateringRequest): Int {
        return sendCateringReservation.execute(
            SendCateringReservationUseCase.Param(request)
        ).id
    }

    // The CreateTableRequest comes from the reservation2 package, unlike the other request types,
    // so a changed import here affects only this method.
    override suspend fun sendTableReservation(request: CreateTableRequest): Int {
        return sendTableReservation.execute(
            SendTableReservationUseCase.Param(request)
        ).id
    }

    // Inside this method the bare name sendNorraRio refers to the injected property, not to the
    // method itself, because a name used without call parentheses resolves to the property.
    // Renaming the property would need care to avoid a recursive call.
    override suspend fun sendNorraRio(request: CreateNorraRioRequest): Int {
        return sendNorraRio.execute(
            SendNorraRioUseCase.Param(request)
        ).id
    }
}
