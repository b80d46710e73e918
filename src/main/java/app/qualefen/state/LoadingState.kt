/*
 * Event class with no data that marks loading in progress.
 */
package app.qualefen.state

import app.eventbus.Event

class LoadingState: Event()
