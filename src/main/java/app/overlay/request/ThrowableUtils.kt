/*
 * Attaches a suppressed exception but ignores self-suppression, for which addSuppressed throws
 * IllegalArgumentException.
 */
package app.overlay.request

internal fun Throwable.addSuppressedInternal(exception: Throwable) {
    if (this === exception) return
    
    addSuppressed(exception)
}
