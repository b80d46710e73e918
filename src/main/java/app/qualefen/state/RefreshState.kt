/*
 * Single shared event object with no data for the refresh state.
 */
package app.qualefen.state

import app.eventbus.Event

object RefreshState : Event()
