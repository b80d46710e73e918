package searchaccount

import java.util.concurrent.ConcurrentHashMap

class EventBroadcaster {
    interface BroadcastListener {
        fun onSuccess(message: String)
        fun onFailure(message: String)
    }

    /**
     * Holds only the most recent search key; each new search overwrites it.
     */
    var currentKey: String? = null

    /**
     * Keyed by tag, so each tag keeps at most one listener.
     */
    var listeners = ConcurrentHashMap<String, BroadcastListener>()

    /** A chosen search key: kept as the current one and handed to every listener. */
    fun submit(key: String) {
        currentKey = key
        listeners.values.forEach { it.onSuccess(key) }
    }
}
