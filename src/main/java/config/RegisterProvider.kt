/*
 * Exposes an injected RegisterUseCase as a public property behind the RegisterService interface.
 */
package config

import app.service.RegisterService
import javax.inject.Inject
import net.tornerel.hungrily.engine.core.registration.domain.RegisterUseCase

class RegisterProvider @Inject constructor(
    val registerUseCase: RegisterUseCase
) : RegisterService
