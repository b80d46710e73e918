/*
 * Describes a full order as Gson reads it: header fields, the account and customer objects, a
 * creation date, and two nested lists, fees and order lines, each element its own Gson-mapped
 * class. As a data class it gets equals, hashCode and copy over all constructor properties, while
 * toString is written by hand. The nested Fee class supplies its own equality, so fee lists
 * compare element by element.
 */
package app.order

import account2.AccountRaw
import com.google.gson.annotations.SerializedName
import java.util.Date

data class DetailedOrderRaw(

    @SerializedName("id")
    val id: Int,

    @SerializedName("account")
    val account: AccountRaw,

    @SerializedName("customer_id")
    val customerId: Int,

    @SerializedName("delivery_address_id")
    val addressId: Int,

    @SerializedName("discount")
    val discount: String?,

    @SerializedName("lat")
    val latitude: Double?,

    @SerializedName("long")
    val longitude: Double?,

    @SerializedName("reference")
    val reference: String,

    @SerializedName("remark")
    val remark: String?,

    @SerializedName("subtotal")
    val subtotal: Double?,

    @SerializedName("total_discount")
    val totalDiscount: Double?,

    @SerializedName("total_quantity")
    val totalQuantity: Double,

    @SerializedName("status")
    val status: String,

    @SerializedName("created_at")
    val createdAt: Date,

    @SerializedName("change_for")
    val changeFor: Double?,

    @SerializedName("fees")
    val fees: @JvmSuppressWildcards List<Fee>,

    @SerializedName("order_lines")
    val orderLines: @JvmSuppressWildcards List<DetailedOrderLineRaw>,

    @SerializedName("order_type")
    val orderType: String,

    @SerializedName("cancel_reason")
    val cancelReason: String?,

    @SerializedName("version")
    val version: String?,

    @SerializedName("enterprise_customer")
    val detailedOrderCustomer: DetailedOrderCustomer,

    @SerializedName("auto_cancel_at")
    val autoCancelAt: Int?,

    @SerializedName("auto_cancel_in")
    val autoCancelIn: Int?,

    @SerializedName("payment_method")
    val paymentMethod: String?
) {

    // This override replaces the generated toString; it prints every property, with orderLines
    // shown under the label lines.
    override fun toString(): String {
        return "DetailedOrderRaw(" +
            "id=$id," +
            " account=$account," +
            " customerId=$customerId," +
            " addressId=$addressId," +
            " discount=$discount," +
            " latitude=$latitude," +
            " longitude=$longitude," +
            " reference=$reference," +
            " remark=$remark," +
            " subtotal=$subtotal," +
            " totalDiscount=$totalDiscount," +
            " totalQuantity=$totalQuantity," +
            " status=$status," +
            " createdAt=$createdAt," +
            " changeFor=$changeFor," +
            " fees=$fees," +
            " lines=$orderLines," +
            " orderType=$orderType," +
            " cancelReason=$cancelReason," +
            " version=$version," +
            " detailedOrderCustomer=$detailedOrderCustomer," +
            " autoCancelAt=$autoCancelAt," +
            " autoCancelIn=$autoCancelIn," +
            " paymentMethod=$paymentMethod" +
            ")"
    }

    // One charge on the order; Gson fills it through the no-arg constructor, replacing the 0 and
    // null defaults where the JSON has values.
    class Fee {
        /**
         * id is private, so callers can't read it, yet equals and hashCode include it; two fees
         * with the same amount and type but different ids are not equal.
         */
        @SerializedName("id")
        private val id: Int = 0

        @SerializedName("amount")
        val amount: Double = 0.0

        @SerializedName("fee_type")
        val feeType: String? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Fee) return false

            if (id != other.id) return false
            if (amount != other.amount) return false
            if (feeType != other.feeType) return false

            return true
        }

        /**
         * This uses the same 31-chain as the order lines: id, then amount's bit-pattern hash, then
         * feeType or 0 when null; e.g. id 1, amount 0.0 and feeType null give (31*1+0)*31+0 = 961.
         */
        override fun hashCode(): Int {
            var result = id
            val temp = java.lang.Double.doubleToLongBits(amount)
            result = 31 * result + (temp xor temp.ushr(32)).toInt()
            result = 31 * result + (feeType?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Fee(id=$id, amount=$amount, feeType=$feeType)"
        }
    }
}
