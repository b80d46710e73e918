/*
 * Wraps a throwable, using its message or else its class simple name.
 */
package net.tornerel.androidtoolbox.exception

class TornerelUnknownFailureException(private val throwable: Throwable, val requestMadeFor: String) : TornerelException(throwable.message
        ?: throwable::class.java.simpleName)
