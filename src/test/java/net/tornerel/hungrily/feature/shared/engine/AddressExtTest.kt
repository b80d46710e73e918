/*
 * Maps one Address fixture to a sheet item with AddressExt.toAddressItem, changing only its name,
 * and checks the icon, palette, label, id and address text that come out.
 */
package net.tornerel.hungrily.feature.shared.engine

import address2.Address
import address4.Barangay
import address4.City
import address4.Province
import net.tornerel.hungrily.feature.shared.engine.AddressExt.toAddressItem
import net.tornerel.hungrily.feature.shared.sheets.address.enums.AddressIcon
import net.tornerel.hungrily.feature.shared.sheets.address.enums.AddressItemColorPalette
import org.junit.Assert.assertEquals
import org.junit.Test

class AddressExtTest {
    /**
     * Each place carries both a name and a code, so the text check can tell which one is read; the
     * street's mixed casing lets that check see how it is re-cased.
     */
    private fun address(name: String?) = Address(
        7, name, null, "mAIN st", Barangay("Lahug", "1"), Province("Cebu", "2"), City("Cebu City", "3"),
        null, null, "active", false, ""
    )

    @Test
    fun sheetItemTakesIconAndPaletteFromTheLabelIgnoringCase() {
        val office = address("Office").toAddressItem()
        assertEquals(AddressIcon.WORKPLACE, office.icon)
        assertEquals(AddressItemColorPalette.BLUE, office.paletteAddressItem)
        assertEquals("7", office.addressId)

        val other = address("My home").toAddressItem()
        assertEquals(AddressIcon.CUSTOM, other.icon)
        assertEquals(AddressItemColorPalette.PURPLE, other.paletteAddressItem)

        val unnamed = address(null).toAddressItem()
        assertEquals("Others", unnamed.label)
        assertEquals(AddressIcon.CUSTOM, unnamed.icon)
    }

    @Test
    fun completeAddressReadsThePlacesNamesNotTheirCodes() {
        // The expected text starts with ", " and shows the street "mAIN st" as "Main St".
        assertEquals(", Main St, Lahug, Cebu City, Cebu", address("Home").toAddressItem().completeAddress)
    }
}
