package app.overlay.request

/**
 * toString yields the same text Kotlin's own Unit object prints.
 */
object UnitValue {
    /**
     * The one value, under the name the use cases' callers give it.
     */
    val UNIT: UnitValue get() = this

    override fun toString() = "kotlin.Unit"
}
