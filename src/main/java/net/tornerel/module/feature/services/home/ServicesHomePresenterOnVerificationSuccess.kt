/*
 * Clears both refresh flags, then launches the full refresh in a coroutine.
 */
package net.tornerel.module.feature.services.home

fun ServicesHomePresenter.onVerificationSuccess() {
    needsRefresh = false
    headerDirty = false
    performRequiredRefresh()
}
