/*
 * Holds a sanitized quantity with its flags, and separate update flags; every flag defaults to
 * false.
 */
package cart

object CartModels {
  data class SanitizedQuantity(
      val quantity: Int,
      val shouldDelete: Boolean = false,
      val isUpdated: Boolean = false
  )

  data class ModUpdate(
      val isNotAvailable: Boolean = false,
      val isOutdated: Boolean = false
  )
}
