/*
 * Singleton state shared by publisher and registry: a scope holder and a listener map keyed by
 * tag.
 */
package app.eventbus

import app.errors.ScopeHolder
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class EventBusState @Inject constructor(
    val scopeProvider: ScopeHolder
) {
    val subscribers = HashMap<String, EventListener?>()
}
