/*
 * Builds the tab headers for the transaction history screen and keeps a cart count on that screen
 * current. It also reacts to events from the bus. subscribeBus registers this presenter under a
 * fixed key, and detachView removes it under the same key and drops the view, so the two calls
 * belong together. loadTransactionHeaders runs in the holder's coroutine scope. It collects the
 * fixed transaction types plus catering when the subscription status allows it, waits, then hands
 * them to the view and sets headersLoaded. Every view call is null-safe, so results that finish
 * after detach are dropped.
 */
package net.tornerel.module.feature.transactionhistory.listing

import app.errors.ErrorMessages
import app.errors.ScopeHolder
import app.eventbus.Event
import app.eventbus.EventListener
import app.eventbus.EventRegistry
import app.mvp.Presenter
import app.service.CartService
import app.service.SubscriptionService
import app.qualefen.state.DismissState
import app.qualefen.state.PlaceholderState
import app.transactionhistory.TransactionHistoryView
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.hungrily.engine.services.HGCartService
import net.tornerel.hungrily.engine.services.HGSubscriptionService
import net.tornerel.hungrily.feature.shared.enums.TransactionType

class TransactionHistoryPresenter @Inject constructor(
    private val scopeProvider: ScopeHolder,
    private val subscriptionService: SubscriptionService,
    private val cartService: CartService,
    private val eventBusSubscriber: EventRegistry,
) : Presenter, EventListener {

    /**
     * Null after detachView; every use goes through ?. so late coroutine results are ignored.
     */
    var view: TransactionHistoryView? = null

    /**
     * Set to true only after a load reaches the view; a failed load leaves it false.
     */
    var headersLoaded = false

    /**
     * The two checks are independent, so each matching event type triggers its own action.
     */
    override fun onEvent(event: Event) {
        if (event is DismissState) {
            view?.hideLoading()
        }

        if (event is PlaceholderState) {
            showCartButton()
        }
    }

    /**
     * detachView unsubscribes with the same literal key, so a change to this key must be made in
     * both places.
     */
    fun subscribeBus() = eventBusSubscriber.subscribe("TransactionHistoryPresenter", this)

    override fun detachView() {
        view = null
        eventBusSubscriber.unsubscribe("TransactionHistoryPresenter")
    }

    fun loadTransactionHeaders() {
        // A fresh list on each call, so a retry starts empty instead of adding to an earlier list.
        val headers = ArrayList<TransactionType>()

        scopeProvider.scope.launch {
            try {
                // The service must be an HGSubscriptionService. A failed cast is not a
                // TornerelException, so the catch below would not handle it.
                val cateringStatus =
                    (subscriptionService as HGSubscriptionService).getStatuses()

                headers.apply {
                    add(TransactionType.DELIVERY)
                    add(TransactionType.TABLE)
                    add(TransactionType.VENUE)
                    // Example: with enabled true the view gets DELIVERY, TABLE, VENUE, CATERING in
                    // that order; with false it gets only the first three.
                    if (cateringStatus.enabled) {
                        add(TransactionType.CATERING)
                    }
                }

                // Fixed one-second pause before the view is updated; cancelling the scope during
                // the delay stops the rest of the block.
                delay(1000)

                view?.showTransactionTypes(headers)
                view?.setupNavigation()
                headersLoaded = true
            } catch (e: TornerelException) {
                // The positive action retries by calling loadTransactionHeaders again, which
                // launches a new coroutine; the negative action only hides loading.
                view?.showConfirmDialog(
                    message = ErrorMessages.toErrorMessage(e),
                    onPositiveClicked = {
                        loadTransactionHeaders()
                    },
                    onNegativeClicked = {
                        view?.hideLoading()
                    }
                )
            }
        }
    }

    fun showCartButton() {
        scopeProvider.scope.launch {
            // This block has no try/catch, so an exception from the cast or from getCartQuantity
            // is not handled here.
            val quantity = (cartService as HGCartService).getCartQuantity()
            view?.setCartCount(quantity)
        }
    }

    companion object {
        private const val defaultValue = 0
    }
}
