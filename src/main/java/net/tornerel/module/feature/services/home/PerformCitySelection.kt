/*
 * Switches the service area to the given province and city, can clear the cart first, and then
 * refreshes the delivery and cart display behind a loading message.
 */
package net.tornerel.module.feature.services.home

import address4.City
import address4.Province
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.tornerel.androidtoolbox.exception.TornerelException

suspend fun ServicesHomePresenter.performCitySelection(province: Province, city: City, shouldClearCart: Boolean){
    try{
        view?.showMessage(null, "Changing service area...")
        serviceAreaService.ensureSession(province, city)
        if(shouldClearCart) {
            cartService.clearItems()
        }
        showDeliveringTo()
        showCart()

        // Keeps the loading message up for one more second.
        delay(1000)

        view?.hideLoading()
    }catch (err: TornerelException){
        view?.hideLoading()
        // The retry relaunches this selection with the same arguments.
        showChangeServiceAreaDialogError { scopeProvider.scope.launch { performCitySelection(province, city, shouldClearCart) } }
    }
}
