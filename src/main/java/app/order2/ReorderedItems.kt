/*
 * Holds the names of reordered items as one String, not as a list.
 */
package app.order2

data class ReorderedItems(val itemNames: String)
