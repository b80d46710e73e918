/*
 * Delivers each event asynchronously to all registered listeners, launching in the shared scope.
 */
package app.eventbus

import kotlinx.coroutines.launch
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class EventPublisher @Inject constructor(
    val bus: EventBusState
) {
    fun publish(event: Event) {
        bus.scopeProvider.scope.launch {
            // Copying the values first lets a listener subscribe or unsubscribe during onEvent
            // without disturbing the loop; null listeners are skipped.
            bus.subscribers.values
                .toList()
                .forEach {
                    it?.onEvent(event)
                }
        }
    }
}
