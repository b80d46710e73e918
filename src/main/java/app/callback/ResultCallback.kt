/*
 * Callback contract that reports either a string result or the Throwable that ended the operation.
 */
package app.callback

interface ResultCallback {
    fun onSuccess(result: String)
    fun onFailure(throwable: Throwable)
}
