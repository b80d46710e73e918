/*
 * AbstractChannel subclass that adds no storage of its own and reports its buffer as always empty.
 */
package app.channel

import kotlinx.coroutines.channels.AbstractChannel

internal open class UnlimitedChannel<E>(
        onUndeliveredElement: ((E) -> Unit)?
) : AbstractChannel<E>(onUndeliveredElement) {

    final override val isBufferAlwaysEmpty: Boolean  get() = true
    final override val isBufferEmpty: Boolean get() = true
}
