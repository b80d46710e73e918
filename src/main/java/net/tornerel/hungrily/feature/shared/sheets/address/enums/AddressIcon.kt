/*
 * Maps each address label type (home, workplace, school, custom) to the 32dp drawable resource
 * used to display it.
 */
package net.tornerel.hungrily.feature.shared.sheets.address.enums

import androidx.annotation.DrawableRes

import net.tornerel.hungrily.R

enum class AddressIcon (@DrawableRes val icon: Int){
    HOME(R.drawable.ic_home_display_32dp),
    WORKPLACE(R.drawable.ic_work_display_32dp),
    SCHOOL(R.drawable.ic_school_display_32dp),
    CUSTOM(R.drawable.ic_custom_label_display_32dp),
}
