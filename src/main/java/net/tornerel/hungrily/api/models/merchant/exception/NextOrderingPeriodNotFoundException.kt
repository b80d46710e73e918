/*
 * Exception with a default message, for when a next ordering period isn't found.
 */
package net.tornerel.hungrily.api.models.merchant.exception

import net.tornerel.androidtoolbox.exception.TornerelException

class NextOrderingPeriodNotFoundException(
    message: String = "Next Ordering Period Not Found",
) : TornerelException(message)
