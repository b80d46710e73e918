package app.eventbus

/**
 * Base of everything published on the event bus; listeners tell events apart by their type.
 */
abstract class Event
