/*
 * Adds and removes listeners in the shared map by tag; reusing a tag replaces its listener, and
 * removing an unknown tag does nothing.
 */
package app.eventbus

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class EventRegistry @Inject constructor(
    val eventBus: EventBusState
) {

    fun subscribe(tag: String, listener: EventListener?) {
        eventBus.subscribers.put(tag, listener)
    }

    fun unsubscribe(tag: String) {
        eventBus.subscribers.remove(tag)
    }
}
