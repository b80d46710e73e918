/*
 * Suspend operations read, save and clear a ReferenceCursor session, with separate accessors for
 * pending and saved sessions.
 */
package app.session

import app.reference.ReferenceCursor

interface SessionStore {

    suspend fun getSession(): ReferenceCursor
    suspend fun clearSession()

    suspend fun saveSession(session: ReferenceCursor)

    suspend fun getPendingSession(): ReferenceCursor

    suspend fun getSavedSession(): ReferenceCursor
}
