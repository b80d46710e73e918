/*
 * Wraps an optional callback as a click handler; a null callback does nothing and yields null.
 */
package net.tornerel.hungrily.feature.shared.mvp

import android.view.View

class SingleButtonClick(
    private val onClicked: (() -> Unit)?
) : (View) -> Unit? {

    override operator fun invoke(view: View): Unit? {
        return onClicked?.invoke()
    }

}
