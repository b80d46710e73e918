/*
 * Rebuilds serviceable areas with capitalizeEachWord applied to province and city names, and
 * copies a ClassificationRaw into a Classification field by field, with no other transformation.
 */
package app.deliveryfee

import account2.ClassificationRaw
import address4.City
import address4.Province
import address4.ServiceableArea
import app.merchant2.Classification
import net.tornerel.hungrily.api.toolbox.extension.capitalizeEachWord

object DeliveryFeeMapper {

    @JvmStatic
    fun mapFeeList(list: List<ServiceableArea>): List<ServiceableArea> {
        return list.map {
            // Codes and servicePeriod pass through unchanged, and new Province, City and
            // ServiceableArea objects are built rather than the input ones being altered.
            val newProvince = Province(
                it.province.name.capitalizeEachWord(), it.province.code
            )
            val newCity = City(
                it.city.name.capitalizeEachWord(), it.city.code
            )
            ServiceableArea(newProvince, newCity, it.servicePeriod)
        }
    }

    @JvmStatic
    fun toDomainFee(raw: ClassificationRaw): Classification {
        return Classification(raw.id, raw.code, raw.description, raw.name, raw.seq)
    }
}
