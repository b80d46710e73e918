/*
 * Gson model reading the daily quote from service_selection_daily_quote.
 */
package app.settings.raw

import com.google.gson.annotations.SerializedName

data class QuoteRaw(
    @SerializedName("service_selection_daily_quote") val quote: String
)
