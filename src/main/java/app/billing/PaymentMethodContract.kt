/*
 * One suspending call turns request parameters into a list of payment methods.
 */
package app.billing

import net.tornerel.hungrily.api.models.paymentmethod.PaymentMethod

interface PaymentMethodContract {
    suspend fun fetch(params: Map<String, String>): List<PaymentMethod>
}
