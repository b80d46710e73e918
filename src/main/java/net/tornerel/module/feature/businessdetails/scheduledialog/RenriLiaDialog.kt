/*
 * Shows a business's ordering periods and store hours as a two-tab dialog backed by one shared
 * list adapter. onCreateDialog inflates the layout, looks up its views and fills the list with the
 * ordering rows. It also wires tab changes to updateScheduleList, which clears the adapter and
 * rebuilds it for the chosen tab. Both tabs turn the overview's periods into one ScheduleItem per
 * day: a capitalised day name with one line per period, or CLOSED. The overview is fixed at
 * construction and never changed here.
 */
package net.tornerel.module.feature.businessdetails.scheduledialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.text.SpannableString
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.ListLayoutBinding
import app.merchant2.OrderingPeriod
import businessdetails.ViewState
import renrilia.RenriLiaComparator
import renrilia.ScheduleItem
import renrilia.ScheduleItemFlexiItem
import com.google.android.material.tabs.TabLayout
import eu.davidea.flexibleadapter.FlexibleAdapter
import net.tornerel.hungrily.R
import net.tornerel.hungrily.feature.shared.mvp.HGBaseDialogFragment
import net.tornerel.module.feature.businessdetails.BusinessDetailsOverview
import ui.recycler.RecyclerLayoutHelper
import util.date.DateFormatter
import java.util.Date

/**
 * Dialog listing a business's ordering periods (first tab) and store hours (second tab).
 */
class RenriLiaDialog(
    private val overview: BusinessDetailsOverview
) : HGBaseDialogFragment() {
    /**
     * Created on first use and shared by onCreateDialog and updateScheduleList; every rebuild
     * replaces its contents rather than appending to them.
     */
    private val adapter by lazy { FlexibleAdapter(mutableListOf<ScheduleItemFlexiItem>()) }

    /**
     * The system re-creates a shown dialog through this constructor after a rotation or a process
     * restore. The overview is not kept, so onCreate closes it again.
     */
    constructor() : this(BusinessDetailsOverview("", "", null, ViewState(SpannableString(""), SpannableString("")),
        "", "", null, null, emptyList(), emptyList()))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    companion object;

    /**
     * Formats both ends from their epoch milliseconds with DateFormatter.formatTimeAmPm and joins
     * them as start, a spaced dash, then end.
     */
    private fun formatTimeRange(start: Date, end: Date): String {
        val startTime = DateFormatter.formatTimeAmPm(start.time)
        val endTime = DateFormatter.formatTimeAmPm(end.time)
        return "$startTime - $endTime"
    }

    /**
     * Sort key for weekdays: sunday is 1, and monday through saturday are 2 to 7, so Sunday rows
     * come first. Only exact lowercase English names match; for example "Monday" throws, which is
     * why processOrderingPeriods lowercases the day before calling.
     */
    internal fun dayOfWeekToInt(dayOfWeek: String): Int {
        return when (dayOfWeek) {
            "monday"    -> 2
            "tuesday"   -> 3
            "wednesday" -> 4
            "thursday"  -> 5
            "friday"    -> 6
            "saturday"  -> 7
            "sunday"    -> 1
            else        -> throw IllegalStateException("Unable to determine int for day")
        }
    }

    private fun updateScheduleList(
        pick: TabLayout.Tab?,
        tabLayout: ListLayoutBinding
    ) {
        // Cleared first so a tab switch never mixes rows; a null tab, or a position other than 0
        // or 1, leaves the list empty.
        adapter.clear()

        if (pick?.position == 0) {
            tabLayout.restoTabTitle.text = "${overview.businessName} accepts orders for delivery from:"

            // Process ordering periods
            val orderingSchedule = processOrderingPeriods()
            adapter.updateDataSet(orderingSchedule.map { ScheduleItemFlexiItem(it) }, false)
        } else if (pick?.position == 1) {
            tabLayout.restoTabTitle.text = "${overview.businessName} caters to dine in customers from:"

            // Process store hours
            val storeHoursSchedule = mutableListOf<ScheduleItem>()
            // Sorted by RenriLiaComparator, then grouped by day in that order: one row per
            // day, each period on its own line, closed ones as CLOSED.
            overview.storeHours
                .sortedWith(RenriLiaComparator(this))
                .groupBy { it.day }
                .forEach { (day, period) ->
                    val schedule = period.joinToString("\n") { store ->
                        if (store.isClosed) {
                            "CLOSED"
                        } else {
                            formatTimeRange(store.timeRange.start, store.timeRange.end)
                        }
                    }

                    // groupBy keeps keys in first-appearance order, so rows follow the
                    // comparator's sort; for example day "monday" becomes the row label "Monday".
                    storeHoursSchedule.add(
                        ScheduleItem(
                            day.replaceFirstChar { it.uppercase() },
                            schedule
                        )
                    )
                }

            adapter.updateDataSet(storeHoursSchedule.map { ScheduleItemFlexiItem(it) }, false)
        }
    }

    /**
     * Builds one schedule row per day from the ordering periods, sorted by weekday and opening time.
     */
    private fun processOrderingPeriods(): MutableList<ScheduleItem> {
        val orderingSchedule = mutableListOf<ScheduleItem>()

        // Sort ordering periods
        val sortedPeriods = overview.orderingPeriods.sortedWith(
            compareBy<OrderingPeriod>(
                { dayOfWeekToInt(it.day.lowercase()) },
                { it.orderingOpensAt }
            )
        )

        // Groups on the raw day string while the sort used its lowercase form, so "Monday" and
        // "monday" would become separate rows.
        sortedPeriods
            .groupBy { it.day }
            .forEach { (day, periods) ->
                // Filter out closed periods unless all periods are closed
                val validPeriods = if (periods.size > 1) {
                    // For example, [closed, open] keeps only the open period, [closed, closed]
                    // keeps just the first closed one, and a single period is kept even if closed.
                    periods.filterNot { it.isClosed }.ifEmpty { listOf(periods.first()) }
                } else periods

                val scheduleString = validPeriods.joinToString("\n") { period ->
                    val timeRange = if (period.isClosed || period.orderingStatus == "closed") {
                        "CLOSED"
                    } else {
                        // A period prints CLOSED when either its flag is set or its status string
                        // is "closed", so an unflagged period with that status still shows CLOSED.
                        formatTimeRange(period.orderingOpensAt, period.orderingClosesAt)
                    }

                    // A day with several periods shows CLOSED only when all of them are closed
                    val closedCount = periods.count { it.isClosed }
                    when {
                        periods.size == 1   -> timeRange
                        // closedCount counts flags over all of the day's periods, not just
                        // validPeriods; for example, three periods with two flagged closed give 2
                        // ≠ 3, so the remaining open period's range is kept.
                        closedCount != periods.size -> timeRange
                        else                -> "CLOSED"
                    }
                }

                val scheduleItem = ScheduleItem(
                    day.replaceFirstChar { it.uppercase() },
                    scheduleString
                )

                // Matching rows are looked up, but the row is always added
                orderingSchedule.filter {
                    it.day.equals(scheduleItem.day, ignoreCase = true) &&
                        it.schedule.equals(scheduleItem.schedule, ignoreCase = true)
                }
                // Each distinct day string yields exactly one row, in sorted order.
                orderingSchedule.add(scheduleItem)
            }

        return orderingSchedule
    }

    @SuppressLint("SetTextI18n", "StaticFieldLeak")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated with a null parent because the AlertDialog builder supplies the window it is
        // placed in.
        val inflatedView = requireActivity().layoutInflater.inflate(R.layout.business_schedule_dialog, null, false)
        // Each required child is looked up by id; a missing one throws NullPointerException naming
        // the resource, so the dialog fails when it is created rather than later.
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(inflatedView, R.id.rvSchedules)
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflatedView.resources.getResourceName(R.id.rvSchedules)
            )
        val tabLayout = ViewBindings.findChildViewById<TabLayout>(inflatedView, R.id.tlScheduleHeader)
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflatedView.resources.getResourceName(R.id.tlScheduleHeader)
            )
        val headerLabel = ViewBindings.findChildViewById<AppCompatTextView>(inflatedView, R.id.tvMessage)
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflatedView.resources.getResourceName(R.id.tvMessage)
            )
        // The layout's root must be a LinearLayoutCompat, otherwise this cast throws
        // ClassCastException.
        val rootLayout = inflatedView as LinearLayoutCompat
        val listLayout = ListLayoutBinding(rootLayout, recyclerView, tabLayout, headerLabel)

        val builder: AlertDialog.Builder = AlertDialog.Builder(requireActivity(), R.style.TornerelAppTheme_AlertDialog)
        builder.setView(rootLayout)
        // Lets the back key close the dialog.
        builder.setCancelable(true)

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            // Set only by the first reselection and never cleared, so after that no reselection of
            // any tab refreshes the list.
            var lastPick: TabLayout.Tab? = null

            override fun onTabReselected(tab: TabLayout.Tab?) {
                // Only the first reselection refreshes the list
                if (lastPick == null) {
                    lastPick = tab
                    updateScheduleList(tab, listLayout)
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Each newly selected tab rebuilds the list and its title for that tab's position.
                updateScheduleList(tab, listLayout)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }
        })

        // Matches the first tab's title so the header is correct before any tab event has run.
        headerLabel.text = "${overview.businessName} accepts orders for delivery from:"

        recyclerView.adapter = adapter
        RecyclerLayoutHelper.setup(requireContext(),
            recyclerView,
            orientation = RecyclerView.VERTICAL
        )
        // Fills the list with the ordering rows directly, matching the first tab, without waiting
        // for a tab event.
        adapter.updateDataSet(processOrderingPeriods().map { ScheduleItemFlexiItem(it) }, false)

        return builder.create()
    }
}
