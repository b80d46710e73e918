/*
 * Answers BooleanFlagStore queries by fetching the current session on every call and testing its
 * state: isEnabled checks for a confirmed sign-in, isAvailable for signed-out, and isValid for a
 * pending sign-in.
 */
package config

import app.service.BooleanFlagStore
import app.session3.SessionState
import javax.inject.Inject
import session2.GetSessionInteractor

class SessionStateChecker @Inject constructor(
    private val getHungrilySessionUseCase: GetSessionInteractor
) : BooleanFlagStore {
    /**
     * Each check does its own fetch, so two checks made in a row may see different states.
     */
    override suspend fun isEnabled(): Boolean {
        return getHungrilySessionUseCase.execute(Unit).session is SessionState.SignedIn.Confirmed
    }

    override suspend fun isAvailable(): Boolean {
        return getHungrilySessionUseCase.execute(Unit).session is SessionState.SignedOut
    }

    override suspend fun isValid(): Boolean {
        return getHungrilySessionUseCase.execute(Unit).session is SessionState.SignedIn.Pending
    }
}
