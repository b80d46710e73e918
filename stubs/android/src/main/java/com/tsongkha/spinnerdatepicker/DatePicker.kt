// A stand-in written for this project for SpinnerDatePicker (com.tsongkha.spinnerdatepicker),
// because that library is not served. A date picker of three spinning wheels (month, day, year)
// that keeps the date between a minimum and a maximum.
package com.tsongkha.spinnerdatepicker

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.NumberPicker
import java.text.DateFormatSymbols
import java.util.Calendar

class DatePicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val monthPicker = NumberPicker(context)
    private val dayPicker = NumberPicker(context)
    private val yearPicker = NumberPicker(context)

    private val date = day(Calendar.getInstance())
    internal var minDate = day(Calendar.getInstance().apply { set(1900, Calendar.JANUARY, 1) })
    internal var maxDate = day(Calendar.getInstance().apply { set(2100, Calendar.DECEMBER, 31) })
    internal var showMonthName = false

    /**
     * Called after every change the wheels make.
     */
    internal var onDateChanged: (() -> Unit)? = null

    val year: Int get() = date.get(Calendar.YEAR)
    /** Zero-based, as in Calendar. */
    val month: Int get() = date.get(Calendar.MONTH)
    val dayOfMonth: Int get() = date.get(Calendar.DAY_OF_MONTH)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        for (picker in listOf(monthPicker, dayPicker, yearPicker)) {
            picker.descendantFocusability = FOCUS_BLOCK_DESCENDANTS
            picker.setOnValueChangedListener { _, _, _ -> onPicked() }
            addView(picker, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        refresh()
    }

    /**
     * Shows the given date (month zero-based), moved into the minimum and maximum.
     */
    internal fun init(year: Int, monthOfYear: Int, dayOfMonth: Int) {
        setDate(year, monthOfYear, dayOfMonth)
        refresh()
    }

    private fun onPicked() {
        setDate(yearPicker.value, monthPicker.value, dayPicker.value)
        refresh()
        onDateChanged?.invoke()
    }

    private fun setDate(year: Int, monthOfYear: Int, dayOfMonth: Int) {
        date.set(year, monthOfYear, 1)
        date.set(Calendar.DAY_OF_MONTH, dayOfMonth.coerceAtMost(date.getActualMaximum(Calendar.DAY_OF_MONTH)))
        if (date.before(minDate)) date.timeInMillis = minDate.timeInMillis
        if (date.after(maxDate)) date.timeInMillis = maxDate.timeInMillis
    }

    private fun refresh() {
        val atMinYear = year == minDate.get(Calendar.YEAR)
        val atMaxYear = year == maxDate.get(Calendar.YEAR)
        val firstMonth = if (atMinYear) minDate.get(Calendar.MONTH) else 0
        val lastMonth = if (atMaxYear) maxDate.get(Calendar.MONTH) else 11
        val names = DateFormatSymbols.getInstance().shortMonths
        setRange(monthPicker, firstMonth, lastMonth, month) { if (showMonthName) names[it] else "%02d".format(it + 1) }
        setRange(
            dayPicker,
            if (atMinYear && month == minDate.get(Calendar.MONTH)) minDate.get(Calendar.DAY_OF_MONTH) else 1,
            if (atMaxYear && month == maxDate.get(Calendar.MONTH)) maxDate.get(Calendar.DAY_OF_MONTH)
            else date.getActualMaximum(Calendar.DAY_OF_MONTH),
            dayOfMonth
        ) { it.toString() }
        setRange(yearPicker, minDate.get(Calendar.YEAR), maxDate.get(Calendar.YEAR), year) { it.toString() }
    }

    private fun setRange(picker: NumberPicker, min: Int, max: Int, value: Int, label: (Int) -> String) {
        // The shown labels go first, so they never stay shorter than a new range.
        picker.displayedValues = null
        picker.minValue = min
        picker.maxValue = max
        picker.displayedValues = Array(max - min + 1) { label(min + it) }
        picker.value = value
    }

    internal companion object {
        /** The calendar at the start of its day. */
        fun day(calendar: Calendar): Calendar = calendar.apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
    }
}
