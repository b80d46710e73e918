/*
 * Resolves the sheet's selection, waits 100 ms, then dismisses it.
 */
package net.tornerel.hungrily.feature.shared.sheets.address

import kotlinx.coroutines.delay

suspend fun AddressBottomSheet.dismissAfterDelay() {
    updateSelection()
    delay(100)
    dismiss()
}
