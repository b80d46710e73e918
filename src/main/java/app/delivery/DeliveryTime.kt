/*
 * Lower and upper bounds of a delivery time, as whole numbers.
 */
package app.delivery

data class DeliveryTime(
  val min: Int,
  val max: Int,
)
