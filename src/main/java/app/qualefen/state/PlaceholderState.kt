/*
 * Event class with no data for the placeholder state, one new instance per use.
 */
package app.qualefen.state

import app.eventbus.Event

class PlaceholderState : Event()
