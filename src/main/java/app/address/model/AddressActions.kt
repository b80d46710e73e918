/*
 * Declares a confirm/cancel callback interface plus an empty companion for extensions.
 */
package app.address.model

class AddressActions {
    interface ActionListener {
        fun onConfirm()

        fun onCancel()
    }

    companion object;
}
