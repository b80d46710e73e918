/*
 * Maps an address label to display data: text, a circle background drawable and an icon drawable.
 * Three fixed singletons cover Home, Work and School. Any other label gets a CustomType sharing
 * one custom drawable pair.
 */
package app.address.model

import androidx.annotation.DrawableRes
import net.tornerel.hungrily.R

sealed class AddressType(
    val label: String,
    @DrawableRes val circleDrawableRes: Int,
    @DrawableRes val iconRes: Int
) {
    companion object {
        /**
         * Matching ignores case, so "home" yields HomeType, while "Gym" yields a new
         * CustomType("Gym") on every call.
         */
        fun fromLabel(label: String) = when {
            label.equals("Home", ignoreCase = true) -> HomeType
            label.equals("Work", ignoreCase = true) -> WorkType
            label.equals("School", ignoreCase = true) -> SchoolType
            else -> CustomType(label)
        }
    }

    object HomeType : AddressType(
        "Home",
        R.drawable.ic_home_display_circle_background_color_pallete1_variant,
        R.drawable.ic_home_display_32dp
    )

    object WorkType : AddressType(
        "Work",
        R.drawable.ic_work_display_circle_background_color_pallete4_variant,
        R.drawable.ic_work_display_32dp
    )

    object SchoolType : AddressType(
        "School",
        R.drawable.ic_school_display_circle_background_color_pallete3_variant,
        R.drawable.ic_school_display_32dp
    )

    /**
     * A plain class, so two CustomType instances with the same label are not equal.
     */
    class CustomType(label: String) : AddressType(
        label,
        R.drawable.ic_custom_display_circle_background_color_palette6_variant,
        R.drawable.ic_custom_label_display_32dp
    )
}
