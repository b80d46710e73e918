/*
 * A closed set of reasons why copying an order can fail, each carrying a fixed user-facing
 * message, so callers can match on the sealed type with an exhaustive when.
 */
package net.tornerel.hungrily.api.models.order

import net.tornerel.androidtoolbox.exception.TornerelException

sealed class CopyOrderException(message: String) : TornerelException(message) {
    /**
     * Each case is an object, so every throw reuses one shared instance.
     */
    object MerchantIsClosed : CopyOrderException("Merchant is closed")
    object ProductIsDeleted : CopyOrderException("Product is deleted")
    object ProductIsUpdated : CopyOrderException("Product is updated")
    object ProductLimitReached : CopyOrderException("Product is updated")
    object MerchantIsDeleted : CopyOrderException("Merchant is deleted")
    object MerchantIsOutOfServiceArea : CopyOrderException("Merchant is out of service area")
    object AreaNotServiceable :
        CopyOrderException("Hungrily is not delivering in this location for now. Please select another service area or try again later.")

    companion object
}
