/*
 * Builds the body for submitting a batch of orders. The top-level form holds id lists, a subtotal
 * and the order drafts; each draft holds item drafts and fees, and each item holds modifiers with
 * their options. Every class checks its own fields in init, so a constructor call with a bad value
 * throws IllegalArgumentException at once. The checks look only at each object's own fields:
 * nothing compares draft ids with the top-level lists or sums item amounts into subtotals.
 */
package app.order2

import com.google.gson.annotations.SerializedName

data class OrderManifestForm(

        val accountIds: List<Int>,

        val branchIds: List<Int>,

        val productIds: List<Int>,

        val modIds: List<Int>,

        val optionIds: List<Int>,

        val subtotal: Double,

        val remark: String?,

        val orders: List<OrderDraft>) {

    /**
     * Only the account, branch and product id lists must be non-empty, so modIds and optionIds may
     * be empty. A subtotal of zero or below is rejected; for example, 0.0 throws "Subtotal can't
     * be 0.0".
     */
    init {
        if (accountIds.isEmpty()) throw IllegalArgumentException("Account Ids can't be empty")
        if (branchIds.isEmpty()) throw IllegalArgumentException("Branch Ids can't be empty")
        if (productIds.isEmpty()) throw IllegalArgumentException("Product Ids can't be empty")
        if (subtotal <= 0) throw IllegalArgumentException("Subtotal can't be $subtotal")
        if (orders.isEmpty()) throw IllegalArgumentException("Orders can't be empty")
    }

    /**
     * One customer order inside the manifest; label, discount, note and tag are optional.
     */
    class OrderDraft(

            val customerId: Int,

            val branchId: Int,

            val accountId: Int,

            val addressId: Int,

            val reference: String,

            val label: String?,

            val totalQuantity: Int,

            val subtotal: Double,

            val discount: Double?,

            val items: List<ItemDraft>,

            val fees: List<OrderFee>,

            val note: String?,

            val tag: String?,

            val platform: String,

            val paymentMethod: String) { // todo, make this an enum

        /**
         * Ids must be at least 1, so 0 and negatives fail. addressId, subtotal, items and fees are
         * not checked, so a draft with an empty items list still passes.
         */
        init {
            if (customerId < 1) throw IllegalArgumentException("Invalid customer id: $customerId")
            if (branchId < 1) throw IllegalArgumentException("Invalid branch id: $branchId")
            if (accountId < 1) throw IllegalArgumentException("Invalid account id: $accountId")
            if (reference.isEmpty()) throw IllegalArgumentException("Reference cant be empty")
            if (totalQuantity < 1) throw IllegalArgumentException("Invalid total quantity : $totalQuantity")
            if (paymentMethod.isEmpty()) throw IllegalArgumentException("Payment method should not be empty")
        }
    }

    /**
     * One line item; amount is stored as given and is not compared with unitPrice times quantity.
     */
    class ItemDraft(

            val accountId: Int,

            val productId: Int,

            val label: String?,

            val name: String,

            val sku: String,

            val unitPrice: Double,

            val taxRate: Double,

            val quantity: Int,

            val amount: Double,

            val mods: List<Modifier>) {

        /**
         * Only emptiness is tested for sku, so a value such as " " passes. A quantity of 0 throws
         * "Quantity can't be 0".
         */
        init {
            if (accountId < 1) throw IllegalArgumentException("Invalid account id : $accountId")
            if (productId < 1) throw IllegalArgumentException("Invalid product id : $productId")
            if (sku.isEmpty()) throw java.lang.IllegalArgumentException("Sku can't be empty")
            if (quantity < 1) throw java.lang.IllegalArgumentException("Quantity can't be $quantity")
        }
    }

    /**
     * A modifier applied to an item, with its chosen options; only modifierId is validated, so
     * groupId and quantity may be zero or negative.
     */
    class Modifier(

            val modifierId: Int,

            val groupId: Int,

            val quantity: Int,

            val name: String,

            val options: List<ModifierOption>) {

        init {
            if (modifierId < 1) throw IllegalArgumentException("Invalid modifier id : $modifierId")
        }
    }

    /**
     * An option of a modifier; it carries its own modifierId, which must be at least 1, and its
     * price is never checked.
     */
    class ModifierOption(

            val modifierId: Int,

            val name: String,

            val price: Double,

            val code: String?) {

        init {
            if (modifierId < 1) throw IllegalArgumentException("Invalid modifier id : $modifierId")
            // note: `code` shall remain nullable
        }
    }


    /**
     * A fee on an order draft; unlike Fee, the amount is held as a String, not parsed as a number.
     */
    class OrderFee(

            val feeType: String,

            @SerializedName("amount")
            val amount: String
    ){

        /**
         * Only feeType is validated; an empty type throws, while the amount text is accepted as
         * is.
         */
        init {
            if (feeType.isEmpty())
                throw IllegalArgumentException("Type cant be empty")
        }
    }
}
