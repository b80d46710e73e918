/*
 * Scroll-header listener that switches the services home pull-to-refresh layout on or off on each
 * header state change.
 */
package app.services

import app.ui.layout2.ScrollHeaderViews
import net.tornerel.module.feature.services.home.ServicesHomeActivity

class ServicesHomeRefreshListener(
    val activity: ServicesHomeActivity
) : ScrollHeaderViews.ScrollListener {
    override fun onStateChanged(enabled: Boolean) {
        activity.binding.ptrFrameLayout.isEnabled = enabled
    }
}
