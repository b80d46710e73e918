/*
 * Single shared event object with no data, used for dismissal.
 */
package app.qualefen.state

import app.eventbus.Event

object DismissState : Event()
