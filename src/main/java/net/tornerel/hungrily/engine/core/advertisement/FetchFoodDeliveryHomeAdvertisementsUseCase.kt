/*
 * Builds the food delivery home advertisements by starting four section fetches at once inside a
 * supervisor scope, then awaiting each one and putting them into a single response. A section that
 * throws the data-not-available exception gets a fallback value without cancelling the other
 * sections.
 */
package net.tornerel.hungrily.engine.core.advertisement

import advertisement.FetchAdvertisementsInteractor as FetchFoodDeliveryHomeAdvertisementsUseCase
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope
import app.advertisement.Advertisement as FoodDeliveryHomeAdvertisements
import app.overlay.request.UnitValue
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException

/**
 * In supervisorScope a failing child does not cancel its siblings, but an exception of any other
 * type still propagates out of this function when it is awaited.
 */
suspend fun FetchFoodDeliveryHomeAdvertisementsUseCase.fetchFoodDeliveryHome(): FetchFoodDeliveryHomeAdvertisementsUseCase.Response = supervisorScope {
  // All four async blocks start before the first await, so the fetches overlap and total time is
  // roughly that of the slowest.
  val deferredFoodDeliveryCarousels = async {
    fetchFoodDeliveryCarouselsUseCase.execute(UnitValue)
      .foodDeliveryCarousels
  }
  val deferredMustTry = async {
    fetchMustTryUseCase.execute(Unit)
      .advertisements
  }
  val deferredPromos = async {
    fetchPromosUseCase.execute(Unit)
      .advertisements
  }
  val deferredSponsored = async {
    fetchSponsoredUseCase.execute(UnitValue)
      .sponsored
  }

  // A section whose data is not available falls back to an empty list, or to no sponsored entry.
  val foodDeliveryCarousels = try {
    // await rethrows the child's failure here, which is why the catch wraps await rather than
    // async.
    deferredFoodDeliveryCarousels.await()
  } catch (exception: TornerelDataNotAvailableException) {
    arrayListOf()
  }
  val mustTry = try {
    deferredMustTry.await()
  } catch (exception: TornerelDataNotAvailableException) {
    arrayListOf()
  }
  val promos = try {
    deferredPromos.await()
  } catch (exception: TornerelDataNotAvailableException) {
    arrayListOf()
  }
  val sponsored = try {
    deferredSponsored.await()
  } catch (exception: TornerelDataNotAvailableException) {
    null
  }

  FetchFoodDeliveryHomeAdvertisementsUseCase.Response(
    FoodDeliveryHomeAdvertisements(
      carousels = foodDeliveryCarousels,
      promos = promos,
      mustTry = mustTry,
      sponsoredAd = sponsored
    )
  )
}
