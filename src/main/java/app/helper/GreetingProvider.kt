package app.helper

import java.util.Calendar
import javax.inject.Inject
import net.tornerel.hungrily.api.toolbox.extension.capitalizeEachWord

/**
 * Builds a greeting for the current time of day ("Good morning", "Good afternoon" or "Good evening")
 * followed by the user's name and "!". If the name is null or empty, only the greeting and "!"
 * are returned.
 *
 */
class GreetingProvider @Inject constructor() {

    fun buildGreeting(fullName: String?): String {
        // The suffix carries the "!", so a null or empty name still gives "Good morning!".
        val name = if (fullName.isNullOrEmpty()) {
            "!"
        } else {
            ", ${fullName.capitalizeEachWord()}!"
        }

        val hour = getHourOfTheDay()
        // Uses the device's default time zone: 11:59 is morning, 12:00 afternoon, 18:00 evening.
        val greeting = when (hour) {
            in 0..11 -> "Good morning"
            in 12..17 -> "Good afternoon"
            else -> "Good evening"
        }

        return String.format("%s%s", greeting, name)
    }

    private fun getHourOfTheDay(): Int = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)

    companion object {

    }
}
