package search

import java.util.concurrent.ConcurrentHashMap

public class Broadcaster {
	/**
	 * Listeners are keyed by name, so one key holds one listener.
	 */
	public var listeners: ConcurrentHashMap<String, Listener> = ConcurrentHashMap()

	public var topic: String? = null

	/** A chosen search key: kept as the topic and handed to every listener. */
	public fun broadcast(value: String) {
		topic = value
		listeners.values.forEach { it.onAdded(value) }
	}


	public interface Listener {
		public fun onAdded(value: String)

		public fun onRemoved(value: String)
	}
}
