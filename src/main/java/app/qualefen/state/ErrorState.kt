/*
 * Event class with no data that marks an error, with no error details.
 */
package app.qualefen.state

import app.eventbus.Event

class ErrorState : Event()
