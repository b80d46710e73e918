package config

import app.service.ChangeMobileNumberService
import javax.inject.Inject
import net.tornerel.hungrily.engine.core.changenumber.domain.ChangeMobileNumberUseCase
import net.tornerel.hungrily.engine.core.changenumber.domain.RequestToChangeMobileNumberUseCase

/**
 * Exposes the request-change and change-number use cases as ChangeMobileNumberService. Both come
 * in by constructor injection.
 */
class ChangeMobileNumberProvider @Inject constructor(
    private val requestToChangeMobileNumberUseCase: RequestToChangeMobileNumberUseCase,
    private val changeMobileNumberUseCase: ChangeMobileNumberUseCase
) : ChangeMobileNumberService
