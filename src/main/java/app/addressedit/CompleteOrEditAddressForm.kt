/*
 * Holds the address form's values: a non-null label, three nullable text fields, and the isCustom
 * flag.
 */
package app.addressedit

data class CompleteOrEditAddressForm(
    val label: String,
    val houseAddress: String?,
    val street: String?,
    val nearbyLandmark: String?,
    val isCustom: Boolean
) {
    override fun toString(): String {
        return "CompleteOrEditAddressForm(label=$label, houseAddress=$houseAddress, street=$street, nearbyLandmark=$nearbyLandmark, isCustom=$isCustom)"
    }
}
