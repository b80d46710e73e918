/*
 * Delivers each published event to every listener in the subscribers map, one at a time.
 */
package net.tornerel.hungrily.api.toolbox.bus

import app.eventbus.Event
import app.eventbus.EventListener

class EventBus {

    val subscribers = HashMap<Any, EventListener>()

    suspend fun publish(event: Event) {
        subscribers.entries.forEach { it.value.onEvent(event) }
    }
}
