package app.navigation.args

/**
 * Opens the address screen to add one address; the callback is told whether one was saved.
 */
interface AddressArguments {
    fun launchAddressPicker(callback: ((Boolean) -> Unit)?)
}
