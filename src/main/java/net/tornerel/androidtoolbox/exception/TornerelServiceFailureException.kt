/*
 * Service failure keeping its throwable as a property, not as the cause.
 */
package net.tornerel.androidtoolbox.exception

class TornerelServiceFailureException(message: String, val throwable: Throwable, val requestMadeFor: String) : TornerelException(message)
