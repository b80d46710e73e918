/*
 * Holds one internal flag constant, NONE, whose value is zero.
 */
package app.overlay.request

internal object FlagConstants {
    const val NONE = 0
}
