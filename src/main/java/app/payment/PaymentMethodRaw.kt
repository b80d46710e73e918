/*
 * Gson model for one activated payment method; the account id is read from JSON but kept private.
 */
package app.payment

import com.google.gson.annotations.SerializedName

data class PaymentMethodRaw(
    @SerializedName("account_id")
    private val accountId: Int,
    @SerializedName("payment_method")
    val paymentMethod: String
)
