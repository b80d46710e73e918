/*
 * Lists the four transaction kinds and maps a name to one of them, ignoring letter case; any other
 * name throws IllegalStateException.
 */
package net.tornerel.hungrily.feature.shared.enums

enum class TransactionType {
    DELIVERY,
    TABLE,
    VENUE,
    CATERING;

    companion object {
        fun fromName(name: String): TransactionType = when {
            name.equals(DELIVERY.name, true) -> DELIVERY
            name.equals(TABLE.name, true) -> TABLE
            name.equals(VENUE.name, true) -> VENUE
            name.equals(CATERING.name, true) -> CATERING
            else -> throw IllegalStateException()
        }
    }
}
