package address

import app.json.JsonName
import app.location.remote.BarangayRaw
import app.location.remote.CityRaw
import app.location.remote.ProvinceRaw

/**
 * JSON shape of an address. Coordinates arrive as strings under "lat" and "long", the default flag
 * under "default", and province, city and barangay as nested objects next to their ids.
 */
data class AddressRaw(
    @JsonName("id") val id: Int,
    @JsonName("name") val name: String?,
    @JsonName("building") val building: String?,
    @JsonName("street") val street: String?,
    @JsonName("barangay_id") val barangayId: String,
    @JsonName("province_id") val provinceId: String,
    @JsonName("city_id") val cityId: String,
    @JsonName("landmark") val landmark: String?,
    @JsonName("lat") val latitude: String?,
    @JsonName("long") val longitude: String?,
    @JsonName("updated_at") val updatedAt: String,
    @JsonName("status") val status: String,
    @JsonName("default") val isDefault: Boolean,
    @JsonName("province") val province: ProvinceRaw,
    @JsonName("city") val city: CityRaw,
    @JsonName("barangay") val barangay: BarangayRaw
)
