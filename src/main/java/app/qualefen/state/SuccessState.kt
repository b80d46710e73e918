/*
 * Event class with no data for the success state, one new instance per use.
 */
package app.qualefen.state

import app.eventbus.Event

class SuccessState : Event()
