/*
 * Checks how HttpErrorParser turns an error body into one line of text, or returns null when it
 * cannot.
 */
package net.tornerel.hungrily.api.toolbox

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class HttpErrorParserTest {

    private val parser = HttpErrorParser()

    @Test
    fun errorCodeArrayIsJoinedAndEndsWithAPeriod() {
        // An array is joined with ", " and gets a final period; a single string is returned as is.
        assertEquals("C002, C003.", parser.parseErrorCode("""{"error_code":["C002","C003"]}"""))
        assertEquals("C002", parser.parseErrorCode("""{"error_code":"C002"}"""))
    }

    @Test
    fun messagesTakePrecedenceOverErrorCode() {
        assertEquals("Wrong password.",
            parser.parseErrorCode("""{"error_code":"C001","messages":["Wrong password."]}"""))
        assertEquals("Too many tries, Wait.",
            parser.parseErrorCode("""{"messages":["Too many tries","Wait"]}"""))
    }

    @Test
    fun invalidJsonOrNoKnownKeyGivesNull() {
        // Non-JSON input and JSON with neither key both give null.
        assertNull(parser.parseErrorCode("<html>502</html>"))
        assertNull(parser.parseErrorCode("""{"status":"failed"}"""))
    }
}
