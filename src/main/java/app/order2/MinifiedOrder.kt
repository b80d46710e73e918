/*
 * Compact order record used where a short form of an order is enough. Most fields are non-null,
 * but descriptive and money fields such as discount, subtotal and coordinates may be null.
 * Implementing Labeled lets the order be shown by its id alone.
 */
package app.order2

import app.model2.Labeled
import com.google.gson.annotations.SerializedName
import java.util.Date

data class MinifiedOrder(

    val id: Int,

    val accountId: Int,

    val branchId: Int,

    val companyName: String?,

    val defaultLogoUrl: String?,

    val deliveryDate: String?,

    val customerId: Int,

    val addressId: Int,

    val orderManifestId: Int,

    val discount: String?,

    val latitude: Double?,

    val longitude: Double?,

    val reference: String,

    val remark: String?,

    val subtotal: Double?,

    val totalDiscount: Double?,

    val totalQuantity: Double,

    val status: String,

    val createdAt: Date,

    val changeFor: Double?,

    val orderType: String,

    val cancelReason: String?,

    val version: String?,

    val autoCancelAt: Int?,

    val autoCancelIn: Int?,

    @SerializedName("payment_method")
    val paymentMethod: String?
): Labeled {
    /**
     * The label is the id as decimal text, so id 42 gives "42".
     */
    override val label: String
        get() = id.toString()
}
