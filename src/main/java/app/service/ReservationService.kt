/*
 * Reads are grouped by kind: carousels for the homes, accountId and branchId pairs for a merchant
 * branch's lists and forms, and single reservations by id. Each send call answers with an Int, and
 * each load call with a Reservations value.
 */
package app.service

import app.carousel.CarouselItem
import app.packageimage.CateringPackage
import app.packageimage.CateringPackagesDetails
import app.packageimage.CreateCateringRequest
import app.subscriber.AccountSubscriber
import app.venue.CreateNorraRioRequest
import app.venue.Venue
import app.venue.VenueListDetails
import net.tornerel.hungrily.api.models.subscription.SubscriptionKey
import reservation.CateringServiceModel
import reservation.ReservationFormDetails
import reservation.Reservations
import reservation2.CreateTableRequest

/**
 * Table, venue (NorraRio) and catering reservations: the reservation homes' ads and merchants, the
 * lists and forms, sending a request, and the customer's reservations.
 */
interface ReservationService {
    /**
     * Takes the same SubscriptionKey type that SubscriptionService.isEnabled checks, and returns
     * AccountSubscriber entries.
     */
    suspend fun fetchAccountsForService(key: SubscriptionKey): List<AccountSubscriber>
    suspend fun fetchCateringCarousels(): List<CarouselItem>
    /**
     * Catering and venue form reads need a reservationId beside accountId and branchId; the table
     * form read takes only the pair.
     */
    suspend fun fetchCateringPackageReservationFormDetails(accountId: Int, branchId: Int, reservationId: Int): ReservationFormDetails
    suspend fun fetchCateringPackagesById(accountId: Int, branchId: Int, id: Int): CateringPackage
    suspend fun fetchCateringPackagesReservationDetails(accountId: Int, branchId: Int): CateringPackagesDetails
    /**
     * Catering, table and NorraRio reads by id all return CateringServiceModel, so one model
     * serves all three kinds.
     */
    suspend fun fetchCateringReservationById(id: Int): CateringServiceModel
    suspend fun fetchFeaturedCateringPackages(): List<CarouselItem>
    suspend fun fetchFeaturedRestaurants(): List<CarouselItem>
    suspend fun fetchFeaturedVenues(): List<CarouselItem>
    suspend fun fetchTableCarousels(): List<CarouselItem>
    suspend fun fetchTableReservationById(id: Int): CateringServiceModel
    suspend fun fetchTableReservationFormDetails(accountId: Int, branchId: Int): ReservationFormDetails
    suspend fun fetchVenueById(accountId: Int, branchId: Int, id: Int): Venue
    suspend fun fetchVenueCarousels(): List<CarouselItem>
    suspend fun fetchVenueFormReservationDetails(accountId: Int, branchId: Int, reservationId: Int): ReservationFormDetails
    suspend fun fetchVenueListReservationDetails(accountId: Int, branchId: Int): VenueListDetails
    suspend fun fetchNorraRioById(id: Int): CateringServiceModel
    suspend fun loadCateringReservations(): Reservations
    suspend fun loadTableReservations(): Reservations
    suspend fun loadVenueReservations(): Reservations
    suspend fun sendCateringReservation(request: CreateCateringRequest): Int
    /**
     * Takes the same CreateTableRequest as ItemRepository.send and, like it, answers with an Int.
     */
    suspend fun sendTableReservation(request: CreateTableRequest): Int
    suspend fun sendNorraRio(request: CreateNorraRioRequest): Int
}
