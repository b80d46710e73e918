/*
 * Holds a sticker count; the empty companion lets extensions be declared on Stickers.Companion.
 */
package app.sticker

data class Stickers(val count: Int) {
    companion object
}
