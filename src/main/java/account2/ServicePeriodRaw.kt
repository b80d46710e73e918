/*
 * Gson model of a service period: status text, a suspended flag, and start and end read as Date.
 */
package account2

import com.google.gson.annotations.SerializedName
import java.util.Date

data class ServicePeriodRaw(
    @SerializedName("service_status") val serviceStatus: String,
    @SerializedName("suspended") val suspended: Boolean,
    @SerializedName("start_time") val startTime: Date,
    @SerializedName("end_time") val endTime: Date,
)
