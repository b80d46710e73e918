/*
 * Sealed option carrying a reversed flag; Sorted is its only subclass.
 */
package app.address.model

sealed class SortingOption(val reversed: Boolean) {
    class Sorted(reversed: Boolean) : SortingOption(reversed)
}
