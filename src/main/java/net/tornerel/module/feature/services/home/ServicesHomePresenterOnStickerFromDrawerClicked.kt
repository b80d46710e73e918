/*
 * For a valid session, reloads stickers and shows a message, then restores the height loadStickers
 * returned after 250 ms.
 */
package net.tornerel.module.feature.services.home

import kotlinx.coroutines.delay

suspend fun ServicesHomePresenter.onStickerFromDrawerClicked() {
    if (!sessionService.isValid()) return
    val oldHeight = loadStickers()
    view?.showMessage()
    delay(250)
    view?.setHeaderHeight(oldHeight)
}
