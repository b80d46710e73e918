/*
 * Names one address by id and the default flag to give it.
 */
package address2

data class SetDefaultAddressRequest(
    val id: Int,
    val isDefault: Boolean,
)
