/*
 * Date helpers: parseUtcDate reads a millisecond timestamp ending in a literal Z as UTC, throwing
 * ParseException on mismatched text, and isInFuture compares a Date with the current time.
 */
package app.util2

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@SuppressLint("SimpleDateFormat")
fun String.parseUtcDate(): Date {
    val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
    df.timeZone = TimeZone.getTimeZone("UTC")
    return df.parse(this)!!
}

fun Date.isInFuture(): Boolean {
    val instance = Calendar.getInstance()

    return this.time > instance.timeInMillis
}
