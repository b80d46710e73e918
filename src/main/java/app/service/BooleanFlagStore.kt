/*
 * Exposes three suspending yes-or-no checks that callers must await from a coroutine.
 */
package app.service

interface BooleanFlagStore {

    suspend fun isEnabled(): Boolean

    suspend fun isAvailable(): Boolean

    suspend fun isValid(): Boolean
}
