/*
 * A fixed set of four service menus, each a subclass pairing a display title with a drawable icon
 * resource. ServicesMenuItem compares menus by that title.
 */
package app.services

import net.tornerel.hungrily.R

/**
 * Representation of sealed class of services menu
 **/
sealed class ServicesMenu(
    val title: String,
    val iconRes: Int
) {

    class FoodDeliveryMenu : ServicesMenu("Food Delivery", R.drawable.ic_scooter_112dp)

    class TableReservationMenu : ServicesMenu("Table Reservation", R.drawable.ic_menu_112dp)

    class NorraRioMenu : ServicesMenu("Venue Reservation", R.drawable.ic_store_112dp)

    class CateringServiceMenu : ServicesMenu("Catering Service", R.drawable.ic_tray_112dp)

}
