/*
 * Formats an ordering period's opening and closing times as a 12-hour clock with an AM/PM marker,
 * using the default locale and time zone.
 */
package net.tornerel.hungrily.feature.shared.engine

import app.merchant2.OrderingPeriod
import java.text.SimpleDateFormat
import java.util.Locale

fun OrderingPeriod.getFormattedClosesAt(): String {
    // The lazy formatter is local, so each call builds its own SimpleDateFormat and no instance is
    // shared between calls.
    val formatter by lazy {
        SimpleDateFormat("hh:mm a", Locale.getDefault())
    }
    return formatter.format(orderingClosesAt)
}

fun OrderingPeriod.getFormattedOpensAt(): String {
    val formatter by lazy {
        SimpleDateFormat("hh:mm a", Locale.getDefault())
    }
    return formatter.format(orderingOpensAt)
}
