/*
 * Open base exception carrying only a message, which toolbox exceptions extend.
 */
package net.tornerel.androidtoolbox.exception

open class TornerelException(message: String) : Exception(message)
