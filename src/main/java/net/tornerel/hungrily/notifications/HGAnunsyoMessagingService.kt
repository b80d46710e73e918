/*
 * Supplies the intents and image URL that NotificationService uses when it shows pushed messages.
 * A plain message opens the app's own launch intent, while an order message opens the transaction
 * history details screen for that order, treated as a delivery. New tokens are only logged here.
 */
package net.tornerel.hungrily.notifications

import android.content.Intent
import android.os.Bundle
import app.history.TransactionHistoryDetailsArgument
import app.network.logMessage
import messaging.NotificationService
import net.tornerel.hungrily.feature.shared.enums.TransactionType
import net.tornerel.module.feature.transactionhistory.details.TransactionHistoryDetailsActivity

class HGAnunsyoMessagingService : NotificationService() {
    override fun onNewToken(token: String) {
        logMessage("onNewToken: $token")
    }

    /**
     * Returns null when the package manager finds no launch activity for the package.
     */
    override fun getDefaultIntent(): Intent? {
        return applicationContext.packageManager.getLaunchIntentForPackage("net.tornerel.hungrily")
    }

    override fun getOrderIntent(orderId: Int): Intent {
        val orderHistoryDetailsArgument =
            TransactionHistoryDetailsArgument(orderId, TransactionType.DELIVERY.name, true)

        return Intent(
            applicationContext,
            TransactionHistoryDetailsActivity::class.java
        ).also { intent ->
            val bundle = Bundle().apply { putString("order_id", orderId.toString()) }

            // The order id goes in twice: as a string under order_id, and as an int inside the
            // details argument, which has type DELIVERY and its third value set to true.
            with(intent) {
                putExtras(bundle)
                putExtra(
                    "feature-transactionhistory-details-args.details",
                    orderHistoryDetailsArgument
                )
            }
        }
    }

    override fun getImageUrl(): String {
        return "https://play.google.com/store/apps/details?id=net.tornerel.hungrily"
    }
}
