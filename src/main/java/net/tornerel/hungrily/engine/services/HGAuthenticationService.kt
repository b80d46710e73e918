/*
 * Signs a customer in on top of an existing guest or signed-in session. It first reads the current
 * session and rejects a signed-out state. It then authenticates with the mobile number and
 * password. Finally it stores a pending signed-in session that carries the new customer token and
 * keeps the earlier session's province and city, so the session must be read before anything is
 * saved.
 */
package net.tornerel.hungrily.engine.services

import app.service.AuthenticationService
import app.session3.SessionState
import javax.inject.Inject
import net.tornerel.hungrily.engine.core.authentication.domain.AuthenticateCustomerUseCase
import session2.GetSessionInteractor
import session2.SetSessionInteractor

class HGAuthenticationService @Inject constructor(
    private val authenticateCustomerUseCase: AuthenticateCustomerUseCase,
    private val saveTapideeSessionUseCase: SetSessionInteractor,
    private val getHungrilySessionUseCase: GetSessionInteractor
) : AuthenticationService {
    override suspend fun authenticate(mobileNumber: String, password: String) {
      val session = getHungrilySessionUseCase.execute(Unit).session
      if (session is SessionState.SignedOut) {
          throw IllegalStateException("You should be at least a guest to authenticate")
      }

      // The `as` cast relies on the check above: any state other than SignedOut is treated as
      // SignedIn, and any other subtype would throw ClassCastException here.
      session as SessionState.SignedIn

      val accessData = authenticateCustomerUseCase.run(
          AuthenticateCustomerUseCase.Param(
              mobileNumber = mobileNumber,
              password = password
          )
      )

      // The session is saved only after run returns, so a failed authentication leaves the stored
      // session unchanged.
      saveTapideeSessionUseCase.run(
          SetSessionInteractor.Param(
              session = SessionState.SignedIn.Pending(
                  token = accessData.customerToken,
                  province = session.province,
                  city = session.city
              )
          )
      )
    }

}
