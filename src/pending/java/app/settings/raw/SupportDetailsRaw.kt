package app.settings.raw

import app.json.JsonName

/**
 * Both values are non-null strings, kept exactly as received.
 */
data class SupportDetailsRaw(
    @JsonName("number") val supportNumber: String,
    @JsonName("facebook_page_id") val facebookPageId: String,
)
