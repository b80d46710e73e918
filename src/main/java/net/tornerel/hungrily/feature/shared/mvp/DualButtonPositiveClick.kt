/*
 * Adapts a no-argument callback into a View click handler that ignores its view.
 */
package net.tornerel.hungrily.feature.shared.mvp

import android.view.View

class DualButtonPositiveClick(
    private val onPositiveClicked: () -> Unit
) : (View) -> Unit {

    override operator fun invoke(view: View) {
        onPositiveClicked()
    }

}
