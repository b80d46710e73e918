/*
 * Serves payment data by passing each call to one of two injected use cases and returning a single
 * field of its result, with no state of its own. Settings and the paged list of methods use
 * separate use cases, so either can be called first.
 */
package net.tornerel.hungrily.engine.services

import service.PaymentMethodService
import app.service.result.UiEvent
import javax.inject.Inject
import net.tornerel.hungrily.api.models.paymentmethod.PaymentMethod
import net.tornerel.hungrily.engine.core.paymentmethod.domain.FetchPaymentMethodsUseCase
import net.tornerel.hungrily.engine.core.remoteconfig.domain.FetchPaymentMethodSettingsUseCase
import app.overlay.request.UnitValue

class HGPaymentMethodService @Inject constructor(
    private val fetchPaymentMethodsUseCase: FetchPaymentMethodsUseCase,
    private val fetchPaymentMethodSettingsUseCase: FetchPaymentMethodSettingsUseCase
): PaymentMethodService {

    /**
     * The settings come back as a UiEvent.FlagsChanged value read from the result's
     * paymentMethodSettings field.
     */
    override suspend fun fetchPaymentMethodSettings(): UiEvent.FlagsChanged {
        return fetchPaymentMethodSettingsUseCase.execute(UnitValue.UNIT).paymentMethodSettings
    }

    /**
     * The page number is wrapped in the Request.Account variant.
     */
    override suspend fun fetchPaymentMethods(page: Int): List<PaymentMethod> {
        return fetchPaymentMethodsUseCase
            .execute(FetchPaymentMethodsUseCase.Request.Account(page))
            .paymentMethods
    }
}
