/*
 * Inputs for a delivery fee quote, where stickered and barangayId may be null.
 */
package app.delivery

data class DeliveryFeeRequest(
  val orderAmount: Double,
  val accountId: Int,
  val stickered: Boolean?,
  val barangayId: String?,
)
