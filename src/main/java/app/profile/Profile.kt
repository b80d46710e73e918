/*
 * Models a customer profile with name, address code, contact and picture fields, and derives from
 * them an active flag, a display name and a formatted mobile number.
 */
package app.profile

import address4.Coordinates
import net.tornerel.hungrily.api.toolbox.extension.capitalizeEachWord
import net.tornerel.hungrily.api.toolbox.extension.formatPhoneNumber

data class Profile constructor (
    val id: Int,
    var firstName: String,
    var middleName: String?,
    var lastName: String,
    var suffix: String?,
    var street: String?,
    var barangayCode: String?,
    var provinceCode: String?,
    var cityCode: String?,
    val zip: String?,
    var mobilePhone: String,
    val coordinates: Coordinates?,
    val homeAddress: String?,
    val status: String?,
    var profilePicture: String?,
    val coverPicture: String?,
    var gender: String?,
    var email: String?,
    var birthday: String?
) {

    /**
     * True only for the exact, case-sensitive status text "active"; a value such as "Active" gives
     * false.
     */
    val isActive: Boolean get() = status!!.contentEquals("active")

    /**
     * A profile is complete once the customer's mobile number is verified (status active); until
     * then the account has no addresses to load.
     */
    fun isComplete(): Boolean = isActive
    /**
     * The middle name is left out, and a null or blank suffix is dropped, so a suffix of "Jr."
     * gives three space-joined parts while "" gives two.
     */
    val fullName: String get() = listOfNotNull(
        firstName.capitalizeEachWord(),
        lastName.capitalizeEachWord(),
        suffix?.takeIf { it.isNotBlank() }
    ).joinToString(" ")
    val formattedMobile: String get() = mobilePhone.formatPhoneNumber()
}
