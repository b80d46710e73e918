/*
 * Models one stored address whose barangay, province and city are full objects rather than ids.
 */
package address2

import address4.Barangay
import address4.City
import address4.Coordinates
import address4.Province
import app.model2.Labeled

data class Address(
    val id: Int,
    val name: String?,
    val building: String?,
    val street: String?,
    val barangay: Barangay,
    val province: Province,
    val city: City,
    val landmark: String?,
    val coordinates: Coordinates?,
    val status: String,
    val isDefault: Boolean,
    val updatedAt: String
): Labeled {
    /**
     * Matches the status "active" exactly and case-sensitively; any other value counts as
     * inactive.
     */
    fun activeAddress() = status == "active"

    /**
     * The label is just the id as text, so id 42 gives "42".
     */
    override val label: String
        get() = "$id"
}
