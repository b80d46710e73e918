/*
 * Pairs an integer id and an AddressType with the address text.
 */
package app.address.model

data class AddressItem(
    val id: Int,
    val type: AddressType,
    val address: String,
)
