/*
 * Callback that EventPublisher invokes for every published event, inside a launched coroutine.
 */
package app.eventbus

interface EventListener {

    fun onEvent(event: Event)
}
