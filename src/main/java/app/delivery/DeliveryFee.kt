/*
 * Carries a delivery fee quote with its subsidy amounts as doubles and its promo flags.
 * isCostCovered builds on isInvalid.
 */
package app.delivery

data class DeliveryFee(
  val deliveryFee: Double,
  val allSubsidyFee: Double,
  val merchantSubsidy: Double,
  val internalSubsidy: Double,
  val carrierSubsidy: Double,
  val deliveryCost: Double,
  val baseDeliveryFee: Double,
  val locationFee: Double,
  val promoStickered: Boolean,
  val promoFirstOrder: Boolean,
  val merchantSubsidized: Boolean,
  val firstTimeOrder: Boolean,
) {
  /**
   * True if any of the three flags checked here is set or if the fee is zero or negative.
   */
  fun isInvalid() =
    promoStickered || firstTimeOrder || merchantSubsidized || deliveryFee <= 0

  /**
   * True when the fee is not invalid and [deliveryCost] equals [deliveryFee].
   */
  fun isCostCovered() = !isInvalid() && deliveryCost == deliveryFee
}
