/*
 * Lists the kinds of row on a transaction details screen, each paired with the drawable resource
 * used as its icon.
 */
package net.tornerel.module.feature.transactionhistory.details

import androidx.annotation.DrawableRes
import net.tornerel.hungrily.R

/**
 * REMARKS and REFERENCE share the same note icon, so the icon alone cannot tell them apart.
 */
enum class DetailsFlexiItemType(@DrawableRes val icon: Int) {
    USER(R.drawable.ic_user_placeholder_24dp),
    LOCATION(R.drawable.ic_location_pin_24dp),
    REMARKS(R.drawable.ic_note_24dp),
    PURPOSE(R.drawable.ic_event_24dp),
    REFERENCE(R.drawable.ic_note_24dp),
    MERCHANT(R.drawable.ic_restaurant),
    MONEY(R.drawable.ic_peso_sign_24dp),
}
