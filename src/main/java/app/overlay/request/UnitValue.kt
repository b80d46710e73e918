package app.overlay.request

/**
 * toString yields the same text Kotlin's own Unit object prints.
 */
object UnitValue { override fun toString() = "kotlin.Unit" }
