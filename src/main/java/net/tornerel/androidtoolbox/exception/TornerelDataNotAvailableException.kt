/*
 * Signals that requested data is unavailable, with a required message.
 */
package net.tornerel.androidtoolbox.exception

class TornerelDataNotAvailableException(override val message: String) : TornerelException(message)
