/*
 * Persistence contract for the single current session: save a signed-in state, clear it, or read
 * it.
 */
package session2

import app.session3.SessionState

interface SessionGateway {
    fun saveSession(account: SessionState.SignedIn)

    fun clear()

    fun get(): SessionState
}
