/*
 * Room type converters that map Date to and from epoch-millisecond Long values, passing null
 * straight through.
 */
package app.ordering

import androidx.room.TypeConverter
import java.util.Date

class MerchantConverters {
    @TypeConverter
    fun fromTimestamp(timestamp: Long?): Date? {
        return timestamp?.let { Date(it) }
    }

    @TypeConverter
    fun toTimestamp(date: Date?): Long? {
        return date?.time
    }
}
