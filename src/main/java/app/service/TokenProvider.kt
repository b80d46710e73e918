/*
 * Supplies one string through a suspending call, so callers must run in a coroutine.
 */
package app.service

interface TokenProvider {
    suspend fun getCurrentQuote(): String
}
