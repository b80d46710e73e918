/*
 * Orders payment methods by ascending name through compareValues, so equal names compare as zero.
 */
package net.tornerel.module.feature.checkout2

import net.tornerel.hungrily.api.models.paymentmethod.PaymentMethod

class PaymentMethodNameComparator : Comparator<PaymentMethod> {
    override fun compare(o1: PaymentMethod, o2: PaymentMethod): Int {
        return compareValues(o1.name, o2.name)
    }
}
