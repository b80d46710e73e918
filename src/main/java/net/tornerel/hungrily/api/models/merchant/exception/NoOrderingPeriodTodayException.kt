/*
 * Exception with a default message, for a day without an ordering period.
 */
package net.tornerel.hungrily.api.models.merchant.exception

import net.tornerel.androidtoolbox.exception.TornerelException

class NoOrderingPeriodTodayException(
    message: String = "No Ordering Period today",
) : TornerelException(message)
