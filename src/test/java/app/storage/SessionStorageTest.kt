/*
 * Covers two ways a session is stored. The session DAO replays saveSession by hand, clearing and
 * then inserting, and must keep only the last row until it is cleared. LegacySessionReader imports
 * a session from an older SQLite layout, in which name/value pairs sit in extra_attributes and the
 * id sits in a sessions table. The reader builds a session from these attributes, treats a session
 * id of 0 as a guest, and returns null when the city_name attribute is missing.
 */
package app.storage

import android.database.sqlite.SQLiteDatabase
import app.session2.LegacySessionReader
import app.session2.SessionEntity
import net.tornerel.hungrily.engine.core.session.data.HungrilySessionDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SessionStorageTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun savedSessionIsReadBackAndReplacedByTheNextSave() {
        val dao = HungrilySessionDatabase.getInstance(context).sessionDao()
        // saveSession clears, then inserts
        dao.clear()
        // A guest row is written first, so that the clear before the second insert really has to
        // remove it.
        dao.insert(SessionEntity("guest-token", "18779", "CAMARINES SUR", "NAGA CITY", "18817", "GUEST"))
        dao.clear()
        dao.insert(SessionEntity("user-token", "18779", "CAMARINES SUR", "PILI", "18820", "AUTHENTICATED"))

        val session = dao.get()!!
        assertEquals("user-token", session.token)
        assertEquals("AUTHENTICATED", session.type)
        // The city fields come from the second row; nothing from the guest row survives.
        assertEquals("PILI" to "18820", session.cityName to session.cityCode)

        dao.clear()
        assertNull(dao.get())
    }

    /**
     * SQLiteDatabase.create(null) opens an in-memory database, so each call builds a fresh legacy
     * store that needs no cleanup.
     */
    private fun legacyDatabase(attributes: Map<String, String>, sessionId: Int): SQLiteDatabase =
        SQLiteDatabase.create(null).apply {
            execSQL("CREATE TABLE extra_attributes (name TEXT, value TEXT)")
            execSQL("CREATE TABLE sessions (id INTEGER)")
            // Each map entry becomes one name/value row, and values are bound through ?
            // placeholders rather than spliced into the SQL text.
            attributes.forEach { (name, value) ->
                execSQL("INSERT INTO extra_attributes (name, value) VALUES (?, ?)", arrayOf(name, value))
            }
            execSQL("INSERT INTO sessions (id) VALUES (?)", arrayOf(sessionId))
        }

    /**
     * These are the five attribute names the import test supplies: the token plus the province and
     * city codes and names.
     */
    private val attributes = mapOf("token" to "old-token", "province_code" to "18779",
        "province_name" to "CAMARINES SUR", "city_code" to "18817", "city_name" to "NAGA CITY")

    @Test
    fun legacySessionIsImportedWithSessionIdZeroAsGuest() {
        // The token comes from the token attribute and the city code from city_code; the session
        // id of 0 marks the result as a guest.
        val session = LegacySessionReader(context).readSession(legacyDatabase(attributes, 0))!!

        assertEquals("old-token", session.token)
        assertEquals("18817", session.city!!.code)
        assertTrue(session.isGuest)
    }

    @Test
    fun legacySessionMissingAnAttributeIsNotImported() {
        // With city_name removed and a non-zero session id, the reader returns null instead of a
        // partial session.
        assertNull(LegacySessionReader(context).readSession(legacyDatabase(attributes - "city_name", 3)))
    }
}
