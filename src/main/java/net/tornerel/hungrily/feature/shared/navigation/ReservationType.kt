/*
 * Three reservation kinds: table, venue and catering.
 */
package net.tornerel.hungrily.feature.shared.navigation

enum class ReservationType {
    TABLE, VENUE, CATERING
}
