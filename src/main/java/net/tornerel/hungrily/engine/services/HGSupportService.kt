/*
 * Supplies the support contact for SupportService by running a remote-config use case and
 * unwrapping its supportContact field.
 */
package net.tornerel.hungrily.engine.services

import app.overlay.request.UnitValue
import app.service.SupportService
import app.support.SupportContact
import javax.inject.Inject
import net.tornerel.hungrily.engine.core.remoteconfig.domain.FetchSupportContactUseCase

class HGSupportService @Inject constructor(
    private val fetchSupportContactUseCase: FetchSupportContactUseCase
) : SupportService {

    override suspend fun fetchSupportContact(): SupportContact {
        // Passes UnitValue itself, not UnitValue.UNIT, and calls execute explicitly.
        return fetchSupportContactUseCase.execute(UnitValue).supportContact
    }

}
