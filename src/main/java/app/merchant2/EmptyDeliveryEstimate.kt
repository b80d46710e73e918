/*
 * Sentinel estimate: id and amounts are -1; it formats as "0-0 mins".
 */
package app.merchant2

class EmptyDeliveryEstimate : DeliveryEstimate(-1, -1, -1, TimeRange(0, 0))
