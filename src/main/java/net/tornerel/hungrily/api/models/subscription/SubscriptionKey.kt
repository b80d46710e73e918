/*
 * Reservation subscription types, each mapped to its string key.
 */
package net.tornerel.hungrily.api.models.subscription

enum class SubscriptionKey(val key: String) {
    CATERING("catering_reservation"),
    VENUE("venue_reservation"),
    TABLE("table_reservation")
    ;
}
