/*
 * Fields for creating an address: places are given by string ids, and the position by separate
 * optional latitude and longitude.
 */
package address2

data class CreateAddressRequest(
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
