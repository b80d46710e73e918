/*
 * Holds one catering inquiry's contact details; province and city can be reassigned after
 * construction.
 */
package app.recommendation

data class CateringInquiry(
    val serviceName: String,
    val serviceAddress: String,
    val name: String,
    val mobileNumber: String,
    val email: String,
    var province: String,
    var city: String
)
