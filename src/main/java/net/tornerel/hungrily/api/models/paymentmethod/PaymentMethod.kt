/*
 * Payment methods, each paired with its snake_case string in value, plus INVALID.
 */
package net.tornerel.hungrily.api.models.paymentmethod

enum class PaymentMethod(val value: String) {
    CASH_ON_DELIVERY(value = "cash_on_delivery"),
    GCASH_ON_DELIVERY(value = "gcash_on_delivery"),
    INVALID("invalid");

    companion object
}
