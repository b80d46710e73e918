/*
 * An address given either as one string or as two optional parts.
 */
package app.ui.layout2

sealed class AddressState {
	class AddressText(val address: String) : AddressState()
	class AddressParts(val primary: String?, val secondary: String?) : AddressState()
}
