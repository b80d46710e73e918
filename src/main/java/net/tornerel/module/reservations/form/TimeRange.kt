package net.tornerel.module.reservations.form

import org.joda.time.DateTime

/**
 * The slot picked on a venue or catering form: its start and how many hours it lasts.
 */
data class TimeRange(val start: DateTime, val hours: Int)
