package registration

/**
 * What a new customer enters to sign up; RegistrationFormSerializer sends it under "customer".
 */
data class RegistrationForm(
    val firstName: String,
    val lastName: String,
    val suffix: String?,
    val middleName: String?,
    val email: String?,
    val gender: String?,
    val birthday: String?,
    val mobilePhone: String,
    val password: String
)
