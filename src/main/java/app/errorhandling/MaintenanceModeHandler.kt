package app.errorhandling

import app.common.ActionsView
import javax.inject.Inject

/**
 * Holds the view that shows the maintenance message on HTTP 503 responses.
 */
class MaintenanceModeHandler @Inject constructor(
    val navigator: ActionsView,
)
