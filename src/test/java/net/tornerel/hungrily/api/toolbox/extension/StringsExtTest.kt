/*
 * Checks formatPhoneNumber on mobile numbers with and without the leading 0 or +63, and on numbers
 * of other lengths.
 */
package net.tornerel.hungrily.api.toolbox.extension

import org.junit.Assert.assertEquals
import org.junit.Test

class StringsExtTest {

    @Test
    fun everyMobileFormGetsTheCountryPrefixAndGroups() {
        assertEquals("(+63) 917 123 4567", "9171234567".formatPhoneNumber())
        assertEquals("(+63) 917 123 4567", "0917-123-4567".formatPhoneNumber())
        assertEquals("(+63) 917 123 4567", "+63 917 123 4567".formatPhoneNumber())
    }

    @Test
    fun aNumberOfNoKnownFormComesBackAsBareDigits() {
        assertEquals("12345", "12-345".formatPhoneNumber())
        // Twelve digits fit no known form, so they come back unchanged.
        assertEquals("091712345678", "091712345678".formatPhoneNumber())
    }
}
