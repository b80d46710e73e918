/*
 * Exception that carries a message and the accountId it concerns.
 */
package net.tornerel.hungrily.api.models.cart

import net.tornerel.androidtoolbox.exception.TornerelException

class MultiCartException(
  message: String,
  val accountId: Int) : TornerelException(message)
