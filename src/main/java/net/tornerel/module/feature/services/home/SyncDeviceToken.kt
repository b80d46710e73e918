package net.tornerel.module.feature.services.home

import config.SyncDeviceTokenProvider

suspend fun ServicesHomePresenter.syncDeviceToken() {
    // Without a valid session nothing is synced and no error is raised.
    if(!sessionService.isValid()) return
    // Failures are swallowed; the token is synced again on a later call
    runCatching {
        (deviceTokenService as SyncDeviceTokenProvider).syncDeviceTokenUseCase.execute(Unit)
    }
}
