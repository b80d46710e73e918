package app.registration

import app.customer2.CustomerRaw
import json.JsonName

data class RegistrationResultRaw(

    @JsonName("customer")
    val customer: CustomerRaw,

    @JsonName("token")
    val token: String
)
