package app.settings.raw

import app.json.JsonName

/**
 * The Kotlin name quote maps to the longer service_selection_daily_quote key.
 */
data class QuoteRaw(
    @JsonName("service_selection_daily_quote") val quote: String
)
