/*
 * Declares a class whose only member is an empty companion named Holder.
 */
package app.cart

class PrivateConstructorHolder {

    companion object Holder
}
