package app.order

import account2.AccountRaw
import e4.b_2
import java.util.Date

/**
 * As a data class, equals and hashCode are built from all constructor values. Hashing an order
 * therefore also hashes every line, fee and the customer, so each of them must satisfy its own
 * hashCode's non-null rules.
 */
data class DetailedOrderRaw(

    @b_2("id")
    val id: Int,

    @b_2("account")
    val account: AccountRaw,

    @b_2("customer_id")
    val customerId: Int,

    @b_2("delivery_address_id")
    val addressId: Int,

    @b_2("discount")
    val discount: String?,

    @b_2("lat")
    val latitude: Double?,

    @b_2("long")
    val longitude: Double?,

    @b_2("reference")
    val reference: String,

    @b_2("remark")
    val remark: String?,

    @b_2("subtotal")
    val subtotal: Double?,

    @b_2("total_discount")
    val totalDiscount: Double?,

    @b_2("total_quantity")
    val totalQuantity: Double,

    @b_2("status")
    val status: String,

    @b_2("created_at")
    val createdAt: Date,

    @b_2("change_for")
    val changeFor: Double?,

    @b_2("fees")
    val fees: @JvmSuppressWildcards List<Fee>,

    @b_2("order_lines")
    val lines: @JvmSuppressWildcards List<DetailedOrderLineRaw>,

    @b_2("order_type")
    val orderType: String,

    @b_2("cancel_reason")
    val cancelReason: String?,

    @b_2("version")
    val version: String?,

    @b_2("enterprise_customer")
    val detailedOrderCustomer: DetailedOrderCustomer,

    @b_2("auto_cancel_at")
    val autoCancelAt: Int?,

    @b_2("auto_cancel_in")
    val autoCancelIn: Int?,

    @b_2("payment_method")
    val paymentMethod: String?
) {

    /**
     * Lists every constructor value in declaration order, with nested lines, fees and the customer
     * printed through their own toString.
     */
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
            " lines=$lines," +
            " orderType=$orderType," +
            " cancelReason=$cancelReason," +
            " version=$version," +
            " detailedOrderCustomer=$detailedOrderCustomer," +
            " autoCancelAt=$autoCancelAt," +
            " autoCancelIn=$autoCancelIn," +
            " paymentMethod=$paymentMethod" +
            ")"
    }

    /**
     * The id is private, but equals and hashCode still include it, so two fees with the same
     * amount and type but different ids are not equal.
     */
    class Fee {
        @b_2("id")
        private val id: Int = 0

        @b_2("amount")
        val amount: Double = 0.0

        @b_2("fee_type")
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
         * With id 0, amount 0.0 and feeType null the hash is 0. For example, 0.0 has all-zero
         * bits, so it folds to 0.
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
