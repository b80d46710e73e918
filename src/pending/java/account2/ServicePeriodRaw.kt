package account2

import e4.b_2
import java.util.Date

/**
 * Unlike the other raw types, start and end times are Date values.
 */
data class ServicePeriodRaw(
    @b_2("service_status") val serviceStatus: String,
    @b_2("suspended") val suspended: Boolean,
    @b_2("start_time") val startTime: Date,
    @b_2("end_time") val endTime: Date,
)
