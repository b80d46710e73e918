/*
 * Lists the services drawer entries, each paired with the drawable resource ID used as its icon.
 */
package net.tornerel.module.feature.services.home

import androidx.annotation.DrawableRes
import net.tornerel.hungrily.R

enum class ServicesDrawerMenu(@DrawableRes val icon: Int){
    PROFILE(R.drawable.ic_profile_circle_background_color_primary),
    TRANSACTIONS(R.drawable.ic_transactions_circle_background_color_secondary),
    ADDRESSES(R.drawable.ic_addresses_circle_background_color_palette1),
    NEED_HELP(R.drawable.ic_help_circle_background_color_pallete3)
}
