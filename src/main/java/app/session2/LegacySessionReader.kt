/*
 * Reads a session from an older SQLite database. It gathers the key/value rows of extra_attributes
 * by name. When the token and the province and city codes and names are all present, the id of the
 * first sessions row decides whether the session is a guest. Any exception along the way is logged
 * and gives a null result, and so does any missing attribute.
 */
package app.session2

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import javax.inject.Inject
import logging.Logger

class LegacySessionReader @Inject constructor(
    val context: Context
){

    data class ExtraAttribute(val name: String, val value: String)

    data class LegacySession(
        val token: String,
        val province: Location?,
        val city: Location?,
        val isGuest: Boolean
    ){
        data class Location(
            val code: String,
            val name: String
        )
    }

    /**
     * The caller owns the database, and this method closes only cursors it opened.
     */
    fun readSession(database: SQLiteDatabase): LegacySession?{
        var session: LegacySession? = null
        try {
            /// read extra attributes
            val extraAttributeCursor = database.rawQuery(
                "SELECT * FROM `extra_attributes`",
                null
            )

            val attributes = hashMapOf<String,ExtraAttribute>()
            try {
                extraAttributeCursor.moveToFirst()
                // An empty table puts the cursor past the last row at once, so the loop is skipped
                // and no session is built.
                while(!extraAttributeCursor.isAfterLast){
                    val name = extraAttributeCursor.getString(extraAttributeCursor.getColumnIndex("name"))
                    val value = extraAttributeCursor.getString(extraAttributeCursor.getColumnIndex("value"))
                    val attribute = ExtraAttribute(name,value)
                    // A name that repeats keeps the value of its last row.
                    attributes[attribute.name] = attribute
                    /// move
                    extraAttributeCursor.moveToNext()
                }
            } finally {
                /// close
                extraAttributeCursor.close()
            }

            /// map to session
            val token = attributes["token"]?.value
            val provinceCode = attributes["province_code"]?.value
            val provinceName = attributes["province_name"]?.value
            val cityCode = attributes["city_code"]?.value
            val cityName = attributes["city_name"]?.value

            // only build a session when every attribute is present
            if(listOfNotNull(token,provinceCode,provinceName,cityCode,cityName).size==5){

                /// get session
                val sessionsCursor = database.rawQuery(
                    "SELECT * FROM `sessions` LIMIT 1",
                    null
                )

                sessionsCursor.moveToFirst()
                // If sessions has no row, moveToFirst fails and getInt throws, and the outer catch
                // turns that into null.
                val sessionId = sessionsCursor.getInt(sessionsCursor.getColumnIndex("id"))
                sessionsCursor.close()

                val province = LegacySession.Location(provinceCode!!,provinceName!!)
                val city = LegacySession.Location(cityCode!!,cityName!!)
                // An id of 0 marks a guest, and any other id, say 7, gives isGuest false.
                val isGuest = sessionId==0
                session = LegacySession(token!!,province,city,isGuest)
            }

        }catch (e:Exception){
            Logger.log("Cant find session: $e")
        }


        return session
    }


    companion object

}
