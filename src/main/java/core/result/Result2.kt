/*
 * Sealed result holding either Success data or a Failure Exception.
 */
package core.result

sealed class Result2<out S, out F : Exception> {
    data class Success<out S>(val data: S) : Result2<S, Nothing>()
    data class Failure<out F : Exception>(val error: F) : Result2<Nothing, F>()
}
