package registration

import app.customer.CountFlag
import app.customer.Customer

/**
 * What registering gives: the new customer, its setting row (id and new-password flag) and the
 * customer's token.
 */
data class RegistrationResult(val customer: Customer, val countFlag: CountFlag, val token: String)
