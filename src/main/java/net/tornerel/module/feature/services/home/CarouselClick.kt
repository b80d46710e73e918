/*
 * Turns a tapped carousel poster into a view action chosen by which Account subtype its
 * notification holds. The named, labeled and counted cases show a loading message, look the
 * merchant up by accountName, and then hide loading before updating the view. The tagged and noted
 * cases pass one field straight to the view with no fetch, and any other subtype does nothing.
 */
package net.tornerel.module.feature.services.home

import app.account.Account
import app.carousel.CarouselPoster
import app.errors.ErrorMessages
import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.hungrily.feature.shared.mvp.ToastType

/**
 * Any TornerelException from a fetch hides the loading message and shows an error toast instead.
 */
suspend fun ServicesHomePresenter.onCarouselClicked(clickedItem: CarouselPoster) {
    val acc = clickedItem.notification
    try{
        when(acc){
            is Account.NamedAccount ->{
                view?.showMessage(null, "Loading Product...")
                val merchant = merchantService.fetchByName(acc.accountName)
                // Needs the merchant's accountId, so it must follow fetchByName; acc.registered is
                // passed as the SKU.
                val product = productService.fetchProductBySku(merchant.accountId, acc.registered.orEmpty())
                // Loading is hidden only after both fetches succeed; if either one throws, the
                // catch below hides it instead.
                view?.hideLoading()
                view?.showErrorRes(product.id)
            }

            is Account.LabeledAccount ->{
                view?.showMessage(null, "Loading Restaurant...")
                val merchant = merchantService.fetchByName(acc.accountName)
                view?.hideLoading()
                view?.selectTab(merchant.accountId)
            }

            is Account.TaggedAccount ->{
                view?.showError(acc.tag)
            }

            is Account.NotedAccount ->{
                view?.showTitle(acc.note)
            }

            is Account.CountedAccount ->{
                view?.showMessage(null, "Loading Venue...")
                val merchant = merchantService.fetchByName(acc.accountName)
                view?.hideLoading()
                // Passes the merchant's account and branch ids along with the poster's own size.
                view?.updateCounts(merchant.accountId, merchant.branchId, acc.size)
            }

            else -> {

            }
        }
    }catch (err: TornerelException){
        view?.hideLoading()
        view?.showToast(ToastType.ERROR, ErrorMessages.toErrorMessage(err))
    }
}
