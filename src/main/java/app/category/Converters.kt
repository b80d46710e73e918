/*
 * Room type converters between Date and String that share one pattern, with milliseconds and a
 * literal Z suffix; null passes through as null in both directions.
 */
package app.category

import android.annotation.SuppressLint
import androidx.room.TypeConverter
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

class Converters {

    companion object {
        @SuppressLint("SimpleDateFormat")
        val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
    }

    @TypeConverter
    fun fromDate(date: Date?): String? {
        return if (date != null) {
            dateFormat.format(date)
        } else {
            null
        }
    }

    /**
     * A string that fails to parse is logged and becomes null instead of throwing.
     */
    @TypeConverter
    fun toDate(date: String?): Date? {
        return if (date != null) {
            try {
                dateFormat.parse(date)
            } catch (e: ParseException) {
                e.printStackTrace()
                null
            }
        } else {
            null
        }
    }

}
