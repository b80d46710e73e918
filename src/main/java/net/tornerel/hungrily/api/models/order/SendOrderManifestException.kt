/*
 * A sealed set of order-submission failures, each with a fixed user-facing message; each throw
 * builds a new instance, so its stack trace comes from where it was created.
 */
package net.tornerel.hungrily.api.models.order

import net.tornerel.androidtoolbox.exception.TornerelException

sealed class SendOrderManifestException(message: String) : TornerelException(message) {
    class StoreIsClosedException : SendOrderManifestException("Ordering at this time is currently not available.")
    class OutdatedDraftOrderLinesException : SendOrderManifestException("Some of the items in your cart have been updated. Please review your cart.")
    class ReferenceAlreadyTakenException : SendOrderManifestException("Reference already taken. Please reload.")
}
