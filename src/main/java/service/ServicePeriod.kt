/*
 * Holds a service status string, a suspended flag, and start and end dates.
 */
package service

import java.util.Date

data class ServicePeriod(
        val serviceStatus: String,
        val suspended: Boolean,
        val startTime: Date,
        val endTime: Date
)
