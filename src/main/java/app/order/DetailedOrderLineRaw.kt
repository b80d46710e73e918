/*
 * Models one line of a detailed order as Gson reads it: ids that tie the line to its account,
 * order and product, money and quantity figures as doubles, text fields, and the nested product
 * with its modifier list. equals compares all seventeen properties one by one and returns false at
 * the first difference. hashCode folds the same properties, in the same order, into one Int
 * through a chain that multiplies by 31.
 */
package app.order

import app.factory.ProductRaw
import com.google.gson.annotations.SerializedName

class DetailedOrderLineRaw {
    @SerializedName("id")
    var id: Int = 0

    @SerializedName("account_id")
    var accountId: Int = 0

    @SerializedName("cost")
    var cost: Double = 0.toDouble()

    @SerializedName("created_at")
    var createdAt: String? = null

    @SerializedName("discount")
    var discount: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("order_id")
    var orderId: Int = 0

    @SerializedName("product_id")
    var productId: Int = 0

    /**
     * Quantity is a Double, so a fractional amount such as 1.5 of a unit can be held.
     */
    @SerializedName("quantity")
    var quantity: Double = 0.toDouble()

    @SerializedName("remark")
    var remark: String? = null

    @SerializedName("retail_price")
    var retailPrice: Double = 0.toDouble()

    @SerializedName("sku")
    var sku: String? = null

    @SerializedName("status")
    var status: String? = null

    @SerializedName("subtotal")
    var subtotal: Double = 0.toDouble()

    @SerializedName("unit_name")
    var unitName: String? = null

    @SerializedName("product")
    var product: ProductRaw? = null

    /**
     * The JSON key is "mods". The list stays null, not empty, when the key is absent, and equals
     * treats null and an empty list as different.
     */
    @SerializedName("mods")
    var modifiers: List<DetailedProductModifierRaw>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DetailedOrderLineRaw) return false

        if (id != other.id) return false
        if (accountId != other.accountId) return false
        if (cost != other.cost) return false
        if (createdAt != other.createdAt) return false
        if (discount != other.discount) return false
        if (name != other.name) return false
        if (orderId != other.orderId) return false
        if (productId != other.productId) return false
        if (quantity != other.quantity) return false
        if (remark != other.remark) return false
        if (retailPrice != other.retailPrice) return false
        if (sku != other.sku) return false
        if (status != other.status) return false
        if (subtotal != other.subtotal) return false
        if (unitName != other.unitName) return false
        if (product != other.product) return false
        if (modifiers != other.modifiers) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies the running value by 31 and adds the next field's hash, so field
        // order changes the result; e.g. id 2 and accountId 5 give 31*2+5 = 67 after two steps.
        var result = id
        result = 31 * result + accountId
        // A Double is hashed by taking its 64-bit pattern and XOR-ing the high 32 bits into the
        // low 32 before truncating to Int, the same scheme java.lang.Double.hashCode uses; e.g.
        // cost 1.0 has bits 0x3FF0000000000000 and adds 0x3FF00000.
        var temp: Long = java.lang.Double.doubleToLongBits(cost)
        result = 31 * result + (temp xor temp.ushr(32)).toInt()
        result = 31 * result + createdAt!!.hashCode()
        // Nullable fields handled with ?: contribute 0 when null.
        result = 31 * result + (discount?.hashCode() ?: 0)
        result = 31 * result + name!!.hashCode()
        result = 31 * result + orderId
        result = 31 * result + productId
        temp = java.lang.Double.doubleToLongBits(quantity)
        result = 31 * result + (temp xor temp.ushr(32)).toInt()
        result = 31 * result + (remark?.hashCode() ?: 0)
        temp = java.lang.Double.doubleToLongBits(retailPrice)
        result = 31 * result + (temp xor temp.ushr(32)).toInt()
        result = 31 * result + sku!!.hashCode()
        result = 31 * result + status!!.hashCode()
        temp = java.lang.Double.doubleToLongBits(subtotal)
        result = 31 * result + (temp xor temp.ushr(32)).toInt()
        result = 31 * result + (unitName?.hashCode() ?: 0)
        result = 31 * result + product!!.hashCode()
        result = 31 * result + (modifiers?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DetailedOrderLineRaw(id=$id, accountId=$accountId, cost=$cost, createdAt=$createdAt, discount=$discount, name=$name, orderId=$orderId, productId=$productId, quantity=$quantity, remark=$remark, retailPrice=$retailPrice, sku=$sku, status=$status, subtotal=$subtotal, unitName=$unitName, product=$product, detailedProductModifierRaw=$modifiers)"
    }
}
