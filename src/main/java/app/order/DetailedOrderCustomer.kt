/*
 * Holds the customer block of an order response, filled by Gson from the snake_case JSON keys in
 * each @SerializedName, with value equality over all six fields and a readable toString for
 * logging.
 */
package app.order

import com.google.gson.annotations.SerializedName

class DetailedOrderCustomer {
    /**
     * All fields are private and read-only, so outside code can only compare, hash or print an
     * instance; each null default stays when the JSON omits the key or sends null.
     */
    @SerializedName("id")
    private val id: String? = null

    @SerializedName("first_name")
    private val firstName: String? = null

    @SerializedName("last_name")
    private val lastName: String? = null

    @SerializedName("middle_name")
    private val middleName: String? = null

    @SerializedName("email")
    private val email: String? = null

    @SerializedName("mobile_phone")
    private val mobilePhone: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DetailedOrderCustomer) return false

        if (id != other.id) return false
        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (middleName != other.middleName) return false
        if (email != other.email) return false
        if (mobilePhone != other.mobilePhone) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id!!.hashCode()
        result = 31 * result + firstName!!.hashCode()
        result = 31 * result + lastName!!.hashCode()
        result = 31 * result + middleName!!.hashCode()
        result = 31 * result + email!!.hashCode()
        result = 31 * result + mobilePhone!!.hashCode()
        return result
    }

    override fun toString(): String {
        return "DetailedOrderCustomer(id=$id, firstName=$firstName, lastName=$lastName, middleName=$middleName, email=$email, mobilePhone=$mobilePhone)"
    }
}
