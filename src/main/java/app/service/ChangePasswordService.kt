package app.service

import net.tornerel.hungrily.engine.core.changepassword.domain.ChangePasswordUseCase

/**
 * Hands the change-password screen the use case it runs.
 */
interface ChangePasswordService {
    fun getChangePasswordUseCase(): ChangePasswordUseCase
}
