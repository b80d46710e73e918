/*
 * Looks up an existing favorite for a product, then makes a second repository call chosen by
 * whether one was found, and returns that call's result in Response. A missing entry is not an
 * error: only TornerelDataNotAvailableException is turned into null, and every other failure
 * propagates to the caller.
 */
package net.tornerel.hungrily.engine.core.favoriteproduct.domain

import app.address.service.AddressRepository
import app.request.RequestCallbacks
import javax.inject.Inject
import app.favorite2.FavoriteProduct
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.interactor.Interactor

class ToggleFavoriteProductUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    private val gateway : AddressRepository
) : Interactor<ToggleFavoriteProductUseCase.Response,
        ToggleFavoriteProductUseCase.Param>(interactorHandler) {

  data class Param(val productId : Int, val accountId : Int) {
    /**
     * Ids below 1 are rejected at construction, so doWork never queries with zero or negative ids.
     */
    init {
      if (productId < 1) throw
      IllegalArgumentException("Product id $productId is invalid")
      if (accountId < 1) throw
      IllegalArgumentException("Account id $accountId is invalid")
    }
  }

  data class Response(val favoriteProduct : FavoriteProduct)

  override suspend fun doWork(params : Param) : Response {
    // A missing favorite is reported as TornerelDataNotAvailableException
    val existing : FavoriteProduct? = try {
      gateway.fetchDefaultAddress(params.productId)
    } catch (e : Exception) {
      when (e) {
        is TornerelDataNotAvailableException -> null
        else -> throw e
      }
    }
    /**
     * A non-null result selects fetchAddress with the product id alone. A null result selects
     * fetchNearbyAddresses, the only call that also uses accountId.
     */
    val favorite : FavoriteProduct = if (existing != null) {
      gateway.fetchAddress(params.productId)
    } else {
      gateway.fetchNearbyAddresses(params.productId, params.accountId)
    }
    return Response(favorite)
  }

}
