package app.overlay.request

/**
 * toString yields the same text Kotlin's own Unit object prints.
 */
object UnitValue {
    val UNIT: UnitValue get() = this

    override fun toString() = "kotlin.Unit"
}
