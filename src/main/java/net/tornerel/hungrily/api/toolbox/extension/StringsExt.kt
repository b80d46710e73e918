/*
 * String helpers for display and input handling: word capitalisation, reformatting digit strings
 * into a spaced "(+63)" form, email checks, UTC timestamp parsing and meridiem uppercasing. Each
 * function works on its receiver alone and shares no state.
 */
package net.tornerel.hungrily.api.toolbox.extension

import android.text.TextUtils
import android.util.Patterns
import app.util2.RegexUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 *
 * Returns the string with every space-separated word lowercased and its first character uppercased.
 *
 */
@JvmName("capitalizeEachWordOf") fun capitalizeEachWord(text: String) = text.capitalizeEachWord()

/**
 * Splits on single spaces only, so runs of spaces keep their empty pieces and come back unchanged;
 * "hELLO  wORLD" becomes "Hello  World".
 */
fun String.capitalizeEachWord(): String {
    return this.split(" ").joinToString(" ") { s ->
        s.lowercase().replaceFirstChar { ch ->
            ch.uppercase()
        }
    }
}

/**
 *
 * This function accepts a String parameter and return a normalized mobile number.
 *
 */
fun String.formatPhoneNumber(): String {
    // Drops every non-digit first, so "0917-123-4567" becomes "09171234567" before matching; input
    // fitting none of the three patterns comes back as these bare digits.
    var finalPhone = this.replace("[^0-9]+".toRegex(), "")
    if (RegexUtils.matches("9[0-9]{9}", finalPhone)) {
        finalPhone = "(+63)"
            .plus(" ")
            .plus(finalPhone.substring(0, 3))
            .plus(" ")
            .plus(finalPhone.substring(3, 6))
            .plus(" ")
            .plus(finalPhone.substring(6))
    } else if (RegexUtils.matches("09[0-9]{9}", finalPhone)) {
        // The leading 0 is skipped, so "09171234567" gives "(+63) 917 123 4567".
        finalPhone = "(+63)"
            .plus(" ")
            .plus(finalPhone.substring(1, 4))
            .plus(" ")
            .plus(finalPhone.substring(4, 7))
            .plus(" ")
            .plus(finalPhone.substring(7))
    } else if (RegexUtils.matches("639[0-9]{9}", finalPhone)) {
        finalPhone = "(+63)"
            .plus(" ")
            .plus(finalPhone.substring(2, 5))
            .plus(" ")
            .plus(finalPhone.substring(5, 8))
            .plus(" ")
            .plus(finalPhone.substring(8))
    }

    return finalPhone
}
/**
 *
 * This function accepts a String parameter and tells whether the given is valid email.
 *
 */
fun String.isValidEmail(): Boolean {
    return if (TextUtils.isEmpty(this)) {
        false;
    } else {
        Patterns.EMAIL_ADDRESS.matcher(this).matches();
    }
}

fun String.parseUtcDate(): Date {
    val formatter: SimpleDateFormat =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
    formatter.timeZone = TimeZone.getTimeZone("UTC")
  // The quoted 'Z' is matched literally, so UTC comes only from the zone set above; text that does
  // not fit the pattern makes parse throw ParseException.
  return formatter.parse(this)!!
}

fun String.uppercaseMeridiem() : String {
  return this.replace("am", "AM").replace("pm", "PM")
}
