/*
 * Reports whether an update is required by running the version-validation use case with no input
 * and returning its shouldForceUpdate flag.
 */
package net.tornerel.hungrily.engine.services

import app.service.AppVersionService
import javax.inject.Inject
import net.tornerel.hungrily.engine.core.app.ValidateAppVersionUseCase

class HGAppVersionService @Inject constructor(
    private val validateAppVersionUseCase: ValidateAppVersionUseCase
) : AppVersionService {
    override suspend fun hasMajorUpdate(): Boolean {
        val result = validateAppVersionUseCase.execute(Unit)
        return result.shouldForceUpdate
    }
}
