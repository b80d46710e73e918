/*
 * Supplies one Long value through a read-only property.
 */
package app.service

interface ClockSource {
    val value: Long
}
