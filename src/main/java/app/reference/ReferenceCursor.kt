package app.reference

/**
 * An order reference and how many times it has been advanced.
 */
data class ReferenceCursor(val reference: String, val position: Int)
