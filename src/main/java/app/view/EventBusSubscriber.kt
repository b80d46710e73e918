package app.view

/**
 * Marks the activities that slide up on opening and slide down on finishing (TransitionCallbacks).
 */
interface EventBusSubscriber
