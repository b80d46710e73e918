/*
 * Holds a merchant branch's profile and works out its time-dependent availability from its weekly
 * ordering periods, read against an injectable clock. The weekday comes from the clock, today's
 * periods are picked by matching that weekday's name, and the timing flags build on the chosen
 * current period. currentState tries those flags in a fixed order to pick an AvailabilityState.
 * Store hours are loaded separately through qualeFenHandler, which must be assigned before
 * fetchStoreHours is called.
 */
package net.tornerel.hungrily.api.models.merchant

import address4.Coordinates
import app.merchant2.AccountPhoto
import app.merchant2.AvailabilityState
import app.merchant2.Classification
import app.merchant2.DateProvider
import app.merchant2.DeliveryEstimate
import app.merchant2.OrderingPeriod
import app.merchant2.QualeFen
import app.merchant2.QualeFenSource
import app.merchant2.SystemClock2
import app.model2.Labeled
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.hungrily.api.models.merchant.exception.NextOrderingPeriodNotFoundException
import net.tornerel.hungrily.api.models.merchant.exception.NoOrderingPeriodTodayException
import service.ServicePeriod
import viewutil.DateUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class Merchant(
  val accountId: Int,
  val branchId: Int,
  val companyName: String,
  val accountName: String,
  val streetAddress: String?,
  val landmark: String?,
  val openingTime: AccountPhoto?,
  val closingTime: AccountPhoto?,
  val cityId: String,
  val branchName: String,
  val provinceId: String,
  val location: Coordinates?,
  val contactNumber: String?,
  val emailAddress: String?,
  val status: String,
  val createdDate: Date?,
  val schedule: Classification?,
  var orderingPeriods: List<OrderingPeriod>,
  var storeInfo: DeliveryEstimate,
  var settings: ServicePeriod
): Labeled {
  /**
   * Excluded from JVM serialization; it must be set before fetchStoreHours runs, or the lateinit
   * access throws UninitializedPropertyAccessException.
   */
  @Transient
  lateinit var qualeFenHandler: QualeFenSource

  /**
   * Every time-based getter reads now from this provider, so replacing it fixes the instant they
   * evaluate against; it defaults to SystemClock2.
   */
  @Transient
  var clock: DateProvider = SystemClock2()

  /**
   * Recomputed from clock on every read; the English locale keeps it matching the English day
   * names compared in the other getters, whatever the device locale.
   */
  val dayOfWeek: String
     get() {
        // Full weekday name in English, lowercased, e.g. "monday".
        val simpleDateFormat = SimpleDateFormat("EEEE", Locale.ENGLISH)
        return simpleDateFormat.format(clock.now).lowercase()
      }

  override val label: String
    get() {
      // For example, accountId 12 and branchId 3 give "12-3".
      return "$accountId-$branchId"
    }

  val nextOrderingPeriod: OrderingPeriod
    get() {
      // An empty list fails at once rather than entering the retry loop.
      if (orderingPeriods.isEmpty())
        throw TornerelDataNotAvailableException("No ordering periods")
      var currentDay = dayOfWeek
      while (true) {
        val sorted = try {
          // Sorts by weekday index, then by opening time within a day; the list is then passed
          // with currentDay and the current time to DateUtils.arrangeByDay and scanned as that
          // call leaves it.
          val periods = orderingPeriods.sortedWith(
            compareBy(
              { DateUtils.dayOfWeekIndex(it.day.lowercase()) },
              { it.orderingOpensAt }
            )
          ).toMutableList()
          DateUtils.arrangeByDay(periods, currentDay, clock.now)
          periods
        } catch (e: Exception) {
          // retry starting from the following day
          currentDay = when (currentDay.lowercase()) {
            "monday" -> "tuesday"
            "tuesday" -> "wednesday"
            "wednesday" -> "thursday"
            "thursday" -> "friday"
            "friday" -> "saturday"
            "saturday" -> "sunday"
            "sunday" -> "monday"
            else -> throw IllegalStateException("Unable to determine day")
          }
          // Restarts the sort from the next weekday; a day name outside the seven ends the loop
          // with IllegalStateException.
          continue
        }
        // Returns the first entry in that order whose isClosed is false; if every entry is closed,
        // NextOrderingPeriodNotFoundException is thrown with no retry.
        for(entry in sorted) {
          if(!entry.isClosed) return entry
        }
        throw NextOrderingPeriodNotFoundException()
      }
    }

  val currentOrderingPeriod: OrderingPeriod
    get() {
      val now = clock.now
      val day = dayOfWeek
      try {
        // Keeps today's periods in list order, matching the day name case-insensitively.
        val currentDay = orderingPeriods
          .filter { it.day.equals(day, ignoreCase = true) }

        for (period in currentDay) {
          val from = period.orderingOpensAt
          val to = period.orderingClosesAt

          // Both bounds are inclusive and the first match in list order wins, e.g. now 12:00 falls
          // in an 11:00–14:00 period.
          if (now <= to && now >= from) return period
        }

        // Outside every window the last of today's periods is returned; with none today, last()
        // throws and the catch turns that into NoOrderingPeriodTodayException.
        return currentDay.last()
      } catch (ex: Exception) {
        throw NoOrderingPeriodTodayException("No ordering period for $day.")
      }
    }

  val orderingPeriodsToday: List<OrderingPeriod>
    get() {
      val orderingPeriods = mutableListOf<OrderingPeriod>()
      val day = dayOfWeek
      for (entry in this.orderingPeriods.toMutableList()) {
        if (entry.day.equals(day, ignoreCase = true)) {
          orderingPeriods.add(entry)
        }
      }

      if (orderingPeriods.isEmpty()) throw NoOrderingPeriodTodayException("No ordering period for $day")

      // Sorted by opening time through OrderingPeriodComparator, whatever the stored order.
      return orderingPeriods.sortedWith(OrderingPeriodComparator())
    }

  val storeStatus
    get() = storeInfo.formatTimeRange()

  val currentState: AvailabilityState
    get() {
      return try {
        // Flags are tried in this order and the first true one decides the state; if none holds,
        // the result is Busy.
        when {
          isOpen -> AvailabilityState.Available
          isOpeningSoon -> AvailabilityState.Scheduled
          isOpeningLater -> AvailabilityState.Unavailable
          isClosingSoon -> AvailabilityState.Paused
          isWithinOperatingHours -> AvailabilityState.Closed
          else -> AvailabilityState.Busy
        }
      } catch (e: NoOrderingPeriodTodayException) {
        AvailabilityState.Unknown
      }
    }

  /**
   * Fetch this merchant's store hours.
   *
   * @param forceRefresh should the store hours be refreshed?
   * @return List of [QualeFen]
   */
  suspend fun fetchStoreHours(forceRefresh: Boolean = false): List<QualeFen> {
    return qualeFenHandler.loadStoreHours(forceRefresh, accountId)
  }

  val isClosed: Boolean
    get() {
      // isOpen is checked first, so currentOrderingPeriod is read only when isOpen is false.
      if (isOpen) {
        return false
      } else {
        val now = clock.now

        val currentOrderingPeriod = currentOrderingPeriod

        // A period flagged isClosed counts as not closed here; otherwise the merchant is closed
        // once now is strictly past orderingClosesAt.
        if (currentOrderingPeriod.isClosed) return false

        val orderingPeriodEnd = currentOrderingPeriod.orderingClosesAt
        return now.after(orderingPeriodEnd)
      }
    }

  val isOpeningLater: Boolean
    get() {
      if (isOpen) return false
      val now = clock.now
      val currentOrderingPeriod = currentOrderingPeriod
      val openingTime = currentOrderingPeriod.orderingOpensAt
      // Needs a period that is not closed and opens more than 3600 seconds from now; the
      // millisecond gap is truncated to whole seconds, so opening in 90 minutes gives 5400 and
      // true.
      return !currentOrderingPeriod.isClosed && now.before(openingTime) &&
          TimeUnit.SECONDS.convert(openingTime.time - now.time, TimeUnit.MILLISECONDS).toInt()
              .let {
                ! (it == 0 || it <= 3600)
              }
    }

  val canOrder: Boolean
    get() {
      // Any exception from currentOrderingPeriod sets notIssue to false; the period itself is
      // discarded.
      val notIssue = try {
        currentOrderingPeriod
        true
      } catch (e: Exception) {
        false
      }
      // Evaluated left to right, so isWithinOperatingHours runs only when settings.suspended is
      // false and a period exists today.
      return settings.suspended || !notIssue || !isWithinOperatingHours
    }

  /**
   * True when the merchant is suspended, or when none of today's
   * ordering periods is open (including when there are none).
   */
  val isOpen: Boolean
    get() {
      if (settings.suspended) return true
      // True when at least one of today's periods has isClosed false; any failure, including no
      // periods today, counts as false.
      val canCheckoutOrders = try {
        orderingPeriodsToday.map { it.isClosed }.contains(false)
      } catch(e: Exception) { false }
      return !canCheckoutOrders
    }

  val isClosingSoon: Boolean
    get() {
      if (isOpen) {
        return false
      } else {
        val now = clock.now
        val currentOrderingPeriod = currentOrderingPeriod
        val orderingPeriodEnd = currentOrderingPeriod.orderingClosesAt
        return if (currentOrderingPeriod.isClosed) {
          false
        } else if (now.after(orderingPeriodEnd)) {
          false
        } else {
          // True for 1 to 3600 whole seconds before orderingClosesAt, e.g. 20 minutes left gives
          // 1200 and true, while under one second truncates to 0 and gives false.
          TimeUnit.SECONDS.convert(orderingPeriodEnd.time - now.time, TimeUnit.MILLISECONDS).toInt().let { it != 0 && it <= 3600 }
        }
      }
    }

  val isNew: Boolean
    get() {
      val createdDate = createdDate
      return if (createdDate != null) {
        // Adds 30 calendar days to createdDate and compares epoch milliseconds, so a merchant
        // created 29 days ago is new and one created 31 days ago is not.
        val calendar = Calendar.getInstance(Locale.getDefault())
        calendar.time = createdDate
        calendar.add(Calendar.DATE, 30)
        clock.now.time < calendar.timeInMillis
      } else {
        false
      }
    }

  val isWithinOperatingHours: Boolean
    get() {
      if (isOpen) return false
      val now = clock.now
      val currentOrderingPeriod = currentOrderingPeriod
      val openingTime = currentOrderingPeriod.orderingOpensAt
      val calendar = Calendar.getInstance()
      calendar.time = currentOrderingPeriod.orderingClosesAt
      // The closing bound is pulled back one second, so at exactly orderingClosesAt this is false,
      // while the opening bound stays inclusive.
      calendar.add(Calendar.SECOND, -1)
      return currentOrderingPeriod.orderingStatus != "closed" && !currentOrderingPeriod.isClosed && now >= openingTime && now <= calendar.time
    }

  val isOpeningSoon: Boolean
    get() {
      if (isOpen) return false
      val now = clock.now
      val currentOrderingPeriod = currentOrderingPeriod
      val openingTime = currentOrderingPeriod.orderingOpensAt
      // Same whole-second truncation as isClosingSoon, measured to orderingOpensAt: opening in 45
      // minutes gives 2700 and true.
      return !currentOrderingPeriod.isClosed && now.before(openingTime) && TimeUnit.SECONDS.convert(openingTime.time - now.time, TimeUnit.MILLISECONDS).toInt().let { it != 0 && it <= 3600 }
    }

  internal class OrderingPeriodComparator: Comparator<OrderingPeriod> {
    override fun compare(p0: OrderingPeriod?, p1: OrderingPeriod?): Int {
      val p0OpeningTime = p0?.orderingOpensAt
      val p1OpeningTime = p1?.orderingOpensAt

      // compareValues puts a null opening time, including that of a null period, before any
      // non-null one.
      return compareValues(p0OpeningTime, p1OpeningTime)
    }
  }

  companion object
}
