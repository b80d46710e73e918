/*
 * Adds and removes CartChangeListener instances by string tag; removal needs only the tag.
 */
package app.cart.events

interface CartChangeRegistry {
    fun addListener(tag: String, listener: CartChangeListener)
    fun removeListener(tag: String)
}
