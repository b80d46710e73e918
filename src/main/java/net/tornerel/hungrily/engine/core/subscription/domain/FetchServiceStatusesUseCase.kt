/*
 * Fetches three subscription keys concurrently from the gateway and combines each result's
 * hasSubscribers into one SubscriptionFlag, reached through the Interactor's doWork.
 */
package net.tornerel.hungrily.engine.core.subscription.domain

import app.subscription2.SubscriptionContract
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import net.tornerel.androidtoolbox.interactor.Interactor
import net.tornerel.hungrily.api.models.subscription.SubscriptionKey
import app.request.RequestCallbacks
import app.subscriber.SubscriptionFlag

class FetchServiceStatusesUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    val gateway: SubscriptionContract
) : Interactor<FetchServiceStatusesUseCase.Response, Unit>(interactorHandler) {

    data class Response(val status: SubscriptionFlag)

    /**
     * The Unit parameter is ignored; this simply delegates to run.
     */
    override suspend fun doWork(params: Unit): Response = run()

    suspend fun run(): Response {

        /**
         * coroutineScope waits for all three fetches; if one fails, the others are cancelled and
         * its exception propagates.
         */
        return coroutineScope {
            val table = async { gateway.fetch(SubscriptionKey.TABLE) }
            val venue = async { gateway.fetch(SubscriptionKey.VENUE) }
            val catering = async { gateway.fetch(SubscriptionKey.CATERING) }

            // Values are passed by position (table, venue, catering), so this order must match
            // SubscriptionFlag's parameters.
            val status = SubscriptionFlag(
                table.await().hasSubscribers,
                venue.await().hasSubscribers,
                catering.await().hasSubscribers
            )

            Response(status)
        }
    }

}
