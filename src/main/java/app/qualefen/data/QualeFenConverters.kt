/*
 * Converts between Date and one fixed text pattern so Room can store dates as strings. Null passes
 * through in both directions, and text that fails to parse gives null instead of an exception.
 */
package app.qualefen.data

import android.annotation.SuppressLint
import androidx.room.TypeConverter
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

class QualeFenConverters {
    companion object {
        @SuppressLint("SimpleDateFormat")
        val DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
    }

    @TypeConverter
    fun dateToString(date: Date?): String? {
        return if (date != null) DATE_FORMAT.format(date) else null
    }

    @TypeConverter
    fun stringToDate(date: String?): Date? {
        try {
            return if (date != null) DATE_FORMAT.parse(date) else null
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        // Reached only after a ParseException, once its stack trace has been printed.
        return null
    }
}
