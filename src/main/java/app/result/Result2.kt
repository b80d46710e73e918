/*
 * Three payload-free states, Loading, Done and Idle, held as singleton objects.
 */
package app.result

sealed class Result2 {
    object Loading : Result2()
    object Done : Result2()
    object Idle : Result2()
}
