/*
 * Fixed set of address label choices, each pairing a display text with a drawable resource for its
 * inactive-state icon.
 */
package net.tornerel.hungrily.feature.address.completeoredit

import androidx.annotation.DrawableRes
import net.tornerel.hungrily.R

/**
 * Declaration order sets each entry's ordinal and the order values() returns them in.
 */
enum class PresetLabels(
    val label: String,
    @DrawableRes val icon: Int) {
    HOME(label = "Home", icon = R.drawable.address_ic_home_inactive_state_32dp),
    WORK(label = "Work", icon = R.drawable.address_ic_work_inactive_state_32dp),
    SCHOOL(label = "School", icon = R.drawable.address_ic_school_inactive_state_32dp),
    CUSTOM(label = "Custom", icon = R.drawable.address_ic_custom_inactive_state_32dp)
}
