/*
 * Adapts an injected ChangePasswordUseCase to ChangePasswordService. getChangePasswordUseCase
 * hands back that same instance on every call.
 */
package config

import app.service.ChangePasswordService
import javax.inject.Inject
import net.tornerel.hungrily.engine.core.changepassword.domain.ChangePasswordUseCase

class ChangePasswordProvider @Inject constructor(
    private val changePasswordUseCase: ChangePasswordUseCase
) : ChangePasswordService {
    override fun getChangePasswordUseCase(): ChangePasswordUseCase = changePasswordUseCase
}
