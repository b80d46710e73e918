package datamapper

import account2.BranchRaw
import address4.Coordinates
import app.merchant2.Branch
import app.merchant2.BranchSetting
import app.util2.parseUtcDate
import service.ServicePeriod
import java.util.Calendar
import java.util.Date

/**
 * A service period is a daily window: only the clock time of its start and end counts, as for
 * the dates compared with it.
 */
private fun Date.secondOfDay(): Int = Calendar.getInstance().run {
    time = this@secondOfDay
    this[Calendar.HOUR_OF_DAY] * 3600 + this[Calendar.MINUTE] * 60 + this[Calendar.SECOND]
}

/** True when [date] falls before the window opens. */
fun ServicePeriod.isBeforeDay(date: Date): Boolean = date.secondOfDay() < startTime.secondOfDay()

/** True when [date] falls after the window closes. */
fun ServicePeriod.isAfterDay(date: Date): Boolean = date.secondOfDay() > endTime.secondOfDay()

/** True when [date] falls inside the window, both ends included. */
fun ServicePeriod.isBeforeTime(date: Date): Boolean =
    date.secondOfDay() >= startTime.secondOfDay() && date.secondOfDay() <= endTime.secondOfDay()

/** The later of the two by clock time; [other] when they tie. */
fun compDate(date: Date, other: Date): Date = if (date.secondOfDay() > other.secondOfDay()) date else other

fun BranchRaw.toBranch(): Branch = Branch(
    branchId = id,
    accountId = accountId,
    cityId = cityId,
    branchCode = code,
    branchName = name,
    provinceId = provinceId,
    branchStatus = status,
    createdAt = createdAt.parseUtcDate(),
    createdAtRaw = createdAt,
    coordinates = Coordinates.create(latitude?.toDoubleOrNull(), longitude?.toDoubleOrNull()),
    branchSetting = BranchSetting(
        settings.accountId, settings.branchId, settings.deliveryFee?.toDoubleOrNull(),
        settings.minimumOrderAmount, settings.supportAddress, settings.supportNumber
    )
)
