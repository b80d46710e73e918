/*
 * Moves a signed-in session to a new province and city. It reads the current session state,
 * rebuilds it with the same token and the new location, and saves it back. Pending and confirmed
 * sessions each keep their own subtype, so a location change leaves confirmation status as it was.
 */
package net.tornerel.hungrily.engine.core.session.domain

import address4.City
import address4.Province
import app.overlay.request.UnitValue
import app.request.RequestCallbacks
import app.session3.SessionState
import javax.inject.Inject
import net.tornerel.androidtoolbox.interactor.Interactor
import session2.GetSessionInteractor
import session2.SetSessionInteractor

class ChangeSessionLocationUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    private val getHungrilySessionUseCase: GetSessionInteractor,
    private val saveTapideeSessionUseCase: SetSessionInteractor
) : Interactor<UnitValue, ChangeSessionLocationUseCase.Param>(interactorHandler) {
    data class Param(
        val province: Province,
        val city: City
    )

    override suspend fun doWork(param: Param): UnitValue {
        val hungrilySessionState = getHungrilySessionUseCase.execute(Unit).session
        /**
         * Branching on the concrete state lets each arm build the same subtype it read. Only the
         * token carries over from the old state; the province and city always come from param.
         */
        when (hungrilySessionState) {
            is SessionState.SignedIn.Pending -> {
                val newSession = SessionState.SignedIn.Pending(
                    token = hungrilySessionState.token,
                    province = param.province,
                    city = param.city,
                )
                saveTapideeSessionUseCase.execute(
                    SetSessionInteractor.Param(
                        session = newSession
                    )
                )
            }
            is SessionState.SignedIn.Confirmed -> {
                val newSession = SessionState.SignedIn.Confirmed(
                    token = hungrilySessionState.token,
                    province = param.province,
                    city = param.city,
                )
                saveTapideeSessionUseCase.execute(
                    SetSessionInteractor.Param(
                        session = newSession
                    )
                )
            }
            else -> {
                // Any state other than the two signed-in kinds ends here. The exception leaves
                // doWork before any save, so the stored session stays unchanged.
                throw IllegalStateException("Do not call this session if session is not valid")
            }
        }
        return UnitValue.UNIT
    }
}
