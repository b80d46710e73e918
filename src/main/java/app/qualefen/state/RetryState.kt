/*
 * Event class with no data for the retry state, one new instance per use.
 */
package app.qualefen.state

import app.eventbus.Event

class RetryState : Event()
