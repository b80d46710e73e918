/*
 * Closed set of availability states as singleton objects, so a when over them can be exhaustive
 * without an else branch.
 */
package app.merchant2

sealed class AvailabilityState {
    object Available : AvailabilityState()
    object Unavailable : AvailabilityState()
    object Scheduled : AvailabilityState()
    object Closed : AvailabilityState()
    object Paused : AvailabilityState()
    object Busy : AvailabilityState()
    object Unknown : AvailabilityState()
}
