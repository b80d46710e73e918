/*
 * Has the same fields as CreateAddressRequest, plus the id of the address to change.
 */
package address2

data class UpdateAddressRequest(
    val id: Int,
    val name: String?,
    val building: String?,
    val street: String?,
    val barangayId: String,
    val provinceId: String,
    val cityId: String,
    val landmark: String?,
    val latitude: Double?,
    val longitude: Double?,
    val isDefault: Boolean,
)
