/*
 * Describes one charge by type and amount; Gson reads the type from the JSON key fee_type.
 */
package app.order2

import com.google.gson.annotations.SerializedName

data class Fee(

        @SerializedName("fee_type")
        val feeType: String,

        val amount: Double)
