/*
 * Builds the notice shown when a merchant is not taking orders: a title and message chosen from
 * its availability state, plus delivery and dine-in summaries of open days and hours.
 * toRestoOperationDetails picks the text and calls getOperationDetails once per mode.
 * getOperationDetails takes Schedule rows from getSchedules, marks the open weekdays in
 * Monday-to-Sunday order, and folds their times into one range or a "varies" label. The result is
 * Closed when no day is open; otherwise it is a days label paired with that hours text.
 */
package net.tornerel.module.fooddelivery.menu

import app.merchant2.AvailabilityState
import app.merchant2.MerchantImages
import net.tornerel.hungrily.api.models.merchant.Merchant
import util.date.DateFormatter
import java.util.Date
import java.util.Locale

/**
 * Holds the notice text and the two Operation summaries that toRestoOperationDetails fills in.
 */
class MerchantOperationDetails(val title: String, val message: String,
                               val delivery: Operation,
                               val dineIn: Operation) {


    /**
     * Common shape for both sources in getSchedules, so the weekday and hour logic works the same
     * for ordering periods and store hours.
     */
    data class Schedule(val opensAt: Date, val closesAt: Date, val day: String, val isClosed: Boolean)

    /**
     * Closed means no day is open. The two hours classes carry a days label such as "Open Daily"
     * or "Mon, Wed" and a time text; getOperationDetails always passes non-blank hours.
     */
    sealed class Operation {
        class DeliveryHours(val daysOpen: String, val hours: String?) : Operation()
        class DineInHours(val daysOpen: String, val hours: String?) : Operation()
        object Closed : Operation()
    }

    companion object {
        /**
         * Delivery reads the merchant's ordering periods. Dine-in suspends on
         * fetchStoreHours(false) and uses each entry's time range.
         */
        suspend fun getSchedules(merchant: Merchant, isDelivery: Boolean): List<Schedule> {
            if (isDelivery) {
                return merchant.orderingPeriods.map { Schedule(it.orderingOpensAt, it.orderingClosesAt, it.day, it.isClosed) }
            } else {
                return merchant.fetchStoreHours(false).map { Schedule(it.timeRange.start, it.timeRange.end, it.day, it.isClosed) }
            }
        }

        suspend fun getOperationDetails(merchant: Merchant, delivery: Boolean): Operation {
            val operationSchedules = getSchedules(merchant, isDelivery = delivery)

            // The insertion order, Monday to Sunday, drives every label below: the first and last
            // day, the joined week string, and the order of abbreviated names.
            val availableDays = linkedMapOf<String, Boolean>(
                    "monday" to false,
                    "tuesday" to false,
                    "wednesday" to false,
                    "thursday" to false,
                    "friday" to false,
                    "saturday" to false,
                    "sunday" to false
            )

            val openDays = operationSchedules.filter { !it.isClosed }
            var operationHours = ""

            openDays.forEach {
                // Day names are lowercased so they match the map keys whatever case the source
                // uses.
                availableDays[it.day.lowercase(Locale.ROOT)] = !it.isClosed

                val opensAt = DateFormatter.formatTimeAmPm(it.opensAt.time)
                val closesAt = DateFormatter.formatTimeAmPm(it.closesAt.time)
                if (operationHours.isBlank()) {
                    operationHours = "$opensAt - $closesAt"
                    return@forEach
                }
                // Once the open days disagree on their hours, the label stays "Time varies per day".
                operationHours = "$opensAt - $closesAt".takeIf { hours -> hours.contentEquals(operationHours) } ?: "Time varies per day"
            }

            // This is only still blank when no day is open, and in that case the Closed return
            // below applies anyway.
            if (operationHours.isBlank()) {
                operationHours = "Time varies per day"
            }

            if (availableDays.values.count { it } == 0) {
                return Operation.Closed
            }

            val daysAvailable = availableDays.values.count { it }

            // With one open day, its full name is capitalised; for example, only "friday" open
            // gives "Friday".
            if (daysAvailable == 1) {
                val availableOnlyOneDay = availableDays.filterValues { it }
                val day = availableOnlyOneDay.keys.first().replaceFirstChar { it.uppercase() }
                return if (delivery) {
                    Operation.DeliveryHours(day, operationHours)
                } else {
                    Operation.DineInHours(day, operationHours)
                }
            }

            if (daysAvailable == 7) {
                val message = "Open Daily"
                return if (delivery) {
                    Operation.DeliveryHours(message, operationHours)
                } else {
                    Operation.DineInHours(message, operationHours)
                }
            }

            // Joining the keys in week order gives one string of all seven names. The open days
            // joined the same way form a substring of it only when they are adjacent.
            val fullWeek = availableDays.keys.joinToString("") { it }

            val daysAvailableString = availableDays.filterValues { it }.keys
                    .joinToString("") { it }

            if (availableDays.filterValues { it }.size == 1) {
                val day = availableDays.filterValues { it }.keys.first().replaceFirstChar { it.uppercase() }
                return if (delivery) {
                    Operation.DeliveryHours(day, operationHours)
                } else {
                    Operation.DineInHours(day, operationHours)
                }
            }

            // Consecutive open days appear as one unbroken run within the week.
            if (fullWeek.contains(daysAvailableString)) {
                // With Tuesday, Wednesday and Thursday open, "tuesdaywednesdaythursday" is found
                // in the week string, giving "Tuesday to Thursday".
                val firstDay = availableDays.filterValues { it }.keys.first().replaceFirstChar { it.uppercase() }
                val lastDay = availableDays.filterValues { it }.keys.last().replaceFirstChar { it.uppercase() }

                val operatedDays = "$firstDay to $lastDay"

                return if (delivery) {
                    Operation.DeliveryHours(operatedDays, operationHours)
                } else {
                    Operation.DineInHours(operatedDays, operationHours)
                }
            }

            // Non-adjacent days are listed as three-letter names in week order: Monday and
            // Wednesday give "Mon, Wed". Saturday, Sunday and Monday do not form a run in the week
            // string, so they give "Mon, Sat, Sun".
            val message = availableDays.filterValues { it }.keys.joinToString(", ") { it.substring(0, 3).replaceFirstChar { it.uppercase() } }

            return if (delivery) {
                Operation.DeliveryHours(message, operationHours)
            } else {
                Operation.DineInHours(message, operationHours)
            }
        }

        /**
         * Every branch computes both the delivery and dine-in summaries; only the title and
         * message depend on the merchant's current state.
         */
        suspend fun toRestoOperationDetails(merchant: Merchant): MerchantOperationDetails {
            var title: String
            var message: String
            var deliveryDetails: Operation
            var dineInDetails: Operation

            when (merchant.currentState) {
                AvailabilityState.Available, AvailabilityState.Busy, AvailabilityState.Unknown -> {
                    // Falls back to a generic message when the next ordering period cannot be read.
                    try {

                        // Any exception in this block, including one from getOperationDetails,
                        // lands in the catch, which calls getOperationDetails again; a failure
                        // there propagates to the caller.
                        val merchantName = MerchantImages.getDisplayName(merchant)

                        title = "We're closed."

                        var nextOpenDay = merchant.nextOrderingPeriod.day.replaceFirstChar { it.uppercase() }

                        // For example, the day "monday" becomes "on Monday" in the message.
                        nextOpenDay = "on $nextOpenDay"

                        message = "You can still come back $nextOpenDay to enjoy your favorite $merchantName treats."


                        deliveryDetails = getOperationDetails(merchant, delivery = true)
                        dineInDetails = getOperationDetails(merchant, delivery = false)
                    } catch (e: Exception) {
                        title = "We're closed."

                        message = "You can still drop by at our store and we'll be happy to serve you."


                        deliveryDetails = getOperationDetails(merchant, delivery = true)
                        dineInDetails = getOperationDetails(merchant, delivery = false)
                    }
                }
                AvailabilityState.Scheduled -> {
                    title = "Hang tight!"
                    message = "We’ll be open for service shortly."

                    deliveryDetails = getOperationDetails(merchant, delivery = true)
                    dineInDetails = getOperationDetails(merchant, delivery = false)
                }
                AvailabilityState.Unavailable -> {
                    title = "Hang tight!"

                    message = "We’ll be open for delivery later but you’re welcome to get your morning pick-me-up at our store."

                    deliveryDetails = getOperationDetails(merchant, delivery = true)
                    dineInDetails = getOperationDetails(merchant, delivery = false)
                }
                else -> {
                    // This branch is reached for any state other than the five named above.
                    title = "Delivery is about to close"
                    message = "Don’t let the clock beat you. Make your dinner even better by placing an order."

                    deliveryDetails = getOperationDetails(merchant, delivery = true)
                    dineInDetails = getOperationDetails(merchant, delivery = false)
                }
            }


            return MerchantOperationDetails(title, message, deliveryDetails, dineInDetails)
        }
    }
}
