/*
 * Holds a parsed registration response, made of the customer record and the token, mapped by Gson
 * field names.
 */
package app.registration

import app.di2.AuthCustomerRaw as CustomerRaw
import com.google.gson.annotations.SerializedName

data class RegistrationResultRaw(

    @SerializedName("customer")
    val customer: CustomerRaw,

    @SerializedName("token")
    val token: String
)
