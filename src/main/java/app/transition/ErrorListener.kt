/*
 * Callback receiving a readable message together with the Throwable behind a failure.
 */
package app.transition

internal interface ErrorListener {
    fun onError(
        message: String,
        cause: Throwable
    )
}
