/*
 * Event announcing a service area change, built with a checkout or address Source.
 */
package net.tornerel.hungrily.feature.shared.events

import app.eventbus.Event

class ServiceAreaChangedEvent(source: Source) : Event() {
    enum class Source {
        CHECKOUT,
        ADDRESS
    }
}
