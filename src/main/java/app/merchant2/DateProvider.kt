/*
 * Gives read access to the current date, so implementations can choose its source.
 */
package app.merchant2

import java.util.Date

interface DateProvider {
    val now: Date
}
