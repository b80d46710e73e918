package net.tornerel.module.feature.services.home

suspend fun ServicesHomePresenter.refreshUI() {
    if (needsRefresh) {
        performRequiredRefresh()
    } else if (headerDirty) {
        // Failures while reloading the content are ignored here.
        runCatching {
            showHomeContent()
        }
    }
    // This is cleared on both branches, even before a launched full refresh has finished.
    headerDirty = false
}
