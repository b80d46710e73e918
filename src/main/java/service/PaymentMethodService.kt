/*
 * Loads payment settings as a flags-changed event, and payment methods page by page.
 */
package service

import app.service.result.UiEvent
import net.tornerel.hungrily.api.models.paymentmethod.PaymentMethod

interface PaymentMethodService {
    suspend fun fetchPaymentMethodSettings(): UiEvent.FlagsChanged

    suspend fun fetchPaymentMethods(page: Int): List<PaymentMethod>
}
