/*
 * Turns a saved address into the item shown in the address bottom sheet and builds its one-line
 * address text. The icon comes from the address name, and the colour comes from the icon.
 */
package net.tornerel.hungrily.feature.shared.engine

import address2.Address as Address2
import app.ui.address.AddressBottomSheetItem
import net.tornerel.hungrily.api.toolbox.extension.capitalizeEachWord
import net.tornerel.hungrily.feature.shared.sheets.address.enums.AddressIcon
import net.tornerel.hungrily.feature.shared.sheets.address.enums.AddressItemColorPalette

object AddressExt {
    fun Address2.toAddressItem(): AddressBottomSheetItem {
        // The name is matched ignoring case. For example, "Office" gives WORKPLACE and then BLUE.
        // A null, empty or unlisted name gives CUSTOM.
        val addressIcon = when {
            this.name.isNullOrEmpty().not() -> {
                when {
                    this.name.equals("home", true) ||
                            this.name.equals("house", true) ||
                            this.name.equals("condo", true) ||
                            this.name.equals("apartment", true) -> AddressIcon.HOME

                    this.name.equals("workplace", true) ||
                            this.name.equals("work", true) ||
                            this.name.equals("company", true) ||
                            this.name.equals("office", true) -> AddressIcon.WORKPLACE

                    this.name.equals("school", true) ||
                            this.name.equals("university", true) ||
                            this.name.equals("college", true) ||
                            this.name.equals("montessori", true) -> AddressIcon.SCHOOL


                    else -> AddressIcon.CUSTOM
                }
            }
            else -> AddressIcon.CUSTOM
        }

        return AddressBottomSheetItem(
            addressId = this.id.toString(),
            label = this.name ?: "Others",
            completeAddress = this.completeAddress(),
            landmark = this.landmark ?: "",
            icon = addressIcon,
            paletteAddressItem = when (addressIcon) {
                AddressIcon.HOME -> AddressItemColorPalette.DARK_ORANGE
                AddressIcon.WORKPLACE -> AddressItemColorPalette.BLUE
                AddressIcon.CUSTOM -> AddressItemColorPalette.PURPLE
                AddressIcon.SCHOOL -> AddressItemColorPalette.GREEN
            }
        )
    }

    fun Address2.completeAddress(): String {
        // Null parts become empty strings rather than being dropped. So a null building gives a
        // text that starts with ", " before the street.
        return arrayOf(
            building,
            street,
            barangay.name,
            city.name,
            province.name
        ).asList().joinToString(", ") { it.orEmpty().capitalizeEachWord() }
    }

    /**
     * The complete address, then the landmark when there is one.
     */
    fun Address2.completeAddressWithLandmark(): String {
        // Each part is capitalized the same way as in completeAddress. The landmark is added as it
        // is, without capitalizing, and only when it is not blank.
        val address = arrayOf(building, street, barangay.name, city.name, province.name)
            .joinToString(", ") { AddressExtCompleteAddressWithLandmarkAddress(it.orEmpty()) }
        return if (landmark.isNullOrBlank()) address else "$address, $landmark"
    }
}
