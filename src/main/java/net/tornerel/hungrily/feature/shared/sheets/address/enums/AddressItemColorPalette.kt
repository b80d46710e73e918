/*
 * Defines four address item colours, each pairing a main color resource with its variant resource,
 * taken from palette entries 1, 3, 4 and 6.
 */
package net.tornerel.hungrily.feature.shared.sheets.address.enums

import androidx.annotation.ColorRes

import net.tornerel.hungrily.R

enum class AddressItemColorPalette (@ColorRes val color: Int, @ColorRes val variant: Int){
    DARK_ORANGE(R.color.colorPalette1, R.color.colorPalette1Variant),
    GREEN(R.color.colorPalette3, R.color.colorPalette3Variant),
    BLUE(R.color.colorPalette4, R.color.colorPalette4Variant),
    PURPLE(R.color.colorPalette6, R.color.colorPalette6Variant);
}
