package app.overlay.request

internal fun Throwable.addSuppressedInternal(exception: Throwable) {
    // A throwable is never recorded as suppressed by itself.
    if (this === exception) return
    
    a6.b_2.a.a(this, exception)
}
