/*
 * Two modes, where only ADD makes isToAdd return true.
 */
package net.tornerel.hungrily.feature.address

enum class AddressMode {
    DEFAULT, ADD;

    fun isToAdd(): Boolean = this == ADD

}
