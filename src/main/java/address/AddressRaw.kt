/*
 * Gson model of an address as AddressApi returns it, with nested province, city and barangay
 * objects instead of flat names.
 */
package address

import com.google.gson.annotations.SerializedName
import app.location.remote.BarangayRaw
import app.location.remote.CityRaw
import app.location.remote.ProvinceRaw

/**
 * Coordinates arrive as strings under the keys lat and long, and the default flag arrives under
 * default. Mapping to AddressDB therefore has to parse the coordinates to Double and take the
 * names from the nested objects.
 */
data class AddressRaw(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String?,
    @SerializedName("building") val building: String?,
    @SerializedName("street") val street: String?,
    @SerializedName("barangay_id") val barangayId: String,
    @SerializedName("province_id") val provinceId: String,
    @SerializedName("city_id") val cityId: String,
    @SerializedName("landmark") val landmark: String?,
    @SerializedName("lat") val latitude: String?,
    @SerializedName("long") val longitude: String?,
    @SerializedName("updated_at") val updatedAt: String,
    @SerializedName("status") val status: String,
    @SerializedName("default") val isDefault: Boolean,
    @SerializedName("province") val province: ProvinceRaw,
    @SerializedName("city") val city: CityRaw,
    @SerializedName("barangay") val barangay: BarangayRaw
)
