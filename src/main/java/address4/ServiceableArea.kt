/*
 * Links a province, city and service period; the label joins the province and city codes.
 */
package address4

import app.model2.Labeled
import service.ServicePeriod

data class ServiceableArea(val province: Province, val city: City, val servicePeriod: ServicePeriod) : Labeled {

    override val label: String
        get() = "${province.code}-${city.code}"
}
