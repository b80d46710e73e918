/*
 * Exposes two injected use cases through the ChangeMobileService interface, here aliased as
 * ChangeMobileNumberService: one requests a mobile-number change and the other carries out the
 * change.
 */
package config

import app.service.ChangeMobileService as ChangeMobileNumberService
import javax.inject.Inject
import net.tornerel.hungrily.engine.core.changenumber.domain.ChangeMobileNumberUseCase
import net.tornerel.hungrily.engine.core.changenumber.domain.RequestToChangeMobileNumberUseCase

class ChangeMobileNumberProvider @Inject constructor(
    val requestToChangeMobileNumberUseCase: RequestToChangeMobileNumberUseCase,
    val changeMobileNumberUseCase: ChangeMobileNumberUseCase
) : ChangeMobileNumberService
