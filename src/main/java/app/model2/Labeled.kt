/*
 * Exposes one text label; CateringReservation supplies its id as that label.
 */
package app.model2

interface Labeled {
    val label: String
}
