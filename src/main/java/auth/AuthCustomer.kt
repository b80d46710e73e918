/*
 * Holds a customer's profile, address, coordinates and settings; id, zip, homeAddress, status,
 * coverPicture and setting are read-only, while the other fields can be reassigned.
 */
package auth

data class AuthCustomer (
    val id: Int,
    var firstName: String,
    var middleName: String?,
    var lastName: String,
    var suffix: String?,
    var street:String?,
    var barangay:String?,
    var province:String?,
    var city:String?,
    val zip: String?,
    var mobilePhone: String,
    var latitude: Double?,
    var longitude: Double?,
    val homeAddress: String?,
    val status: String?,
    var profilePicture: String?,
    val coverPicture: String?,
    var gender:String?,
    var email:String?,
    var birthday: String?,
    val setting:AuthCustomerSetting?
)
