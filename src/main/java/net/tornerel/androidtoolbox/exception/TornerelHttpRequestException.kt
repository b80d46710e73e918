/*
 * HTTP request failure holding an integer code and an optional requestMadeFor.
 */
package net.tornerel.androidtoolbox.exception

class TornerelHttpRequestException(val code: Int, message: String, val requestMadeFor: String? = null) : TornerelException(message)
