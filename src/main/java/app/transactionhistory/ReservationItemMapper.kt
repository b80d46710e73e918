/*
 * Builds the adapter rows for the history tabs: reservations become header-grouped rows and
 * detailed orders become order rows, each list keeping its input order.
 */
package app.transactionhistory

import app.image.ImageLoader
import app.order2.DetailedOrderWithStatuses
import com.chauthai.swipereveallayout.ViewBinderHelper
import eu.davidea.flexibleadapter.items.IFlexible
import history.ReservationHeader
import net.tornerel.module.feature.transactionhistory.listing.OrderFlexiItem
import net.tornerel.module.feature.transactionhistory.listing.ReservationFlexiItem
import orderlisting.OrderActions
import reservation.Reservations

/** Turns what the history tabs load into their list rows. */
object ReservationItemMapper {

    /** Upcoming reservations first, then past ones, each group under its header. */
    fun mapItems(items: Reservations, imageLoader: ImageLoader): List<IFlexible<*>> {
        // One header object per group, created anew on every call and shared by all rows of that
        // group.
        val upcoming = ReservationHeader("UPCOMING")
        val past = ReservationHeader("PAST")
        // Concatenation puts every upcoming row before any past row; an empty group adds no rows.
        return items.upcoming.map { ReservationFlexiItem(upcoming, it, imageLoader) } +
            items.past.map { ReservationFlexiItem(past, it, imageLoader) }
    }

    /**
     * One row per order in input order; all rows share the same image loader, swipe helper and
     * actions.
     */
    fun toFlexiItems(
        orderItems: List<DetailedOrderWithStatuses>,
        imageLoader: ImageLoader,
        orderActions: OrderActions,
        swipeHelper: ViewBinderHelper
    ): List<IFlexible<*>> = orderItems.map { OrderFlexiItem(it, imageLoader, swipeHelper, orderActions) }
}
