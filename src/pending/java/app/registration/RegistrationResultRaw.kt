package app.registration

import app.customer2.CustomerRaw
import com.google.gson.annotations.SerializedName

data class RegistrationResultRaw(

    @SerializedName("customer")
    val customer: CustomerRaw,

    @SerializedName("token")
    val token: String
)
