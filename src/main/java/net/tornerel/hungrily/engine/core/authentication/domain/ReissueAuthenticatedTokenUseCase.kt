/*
 * Asks the gateway to reissue a token for the given province and city codes, saves it as a pending
 * signed-in session with that location, and returns the token.
 */
package net.tornerel.hungrily.engine.core.authentication.domain

import address4.City
import address4.Province
import app.request.RequestCallbacks
import app.session3.SessionState
import net.tornerel.androidtoolbox.interactor.Interactor
import service.remote.RemoteService
import session2.SetSessionInteractor
import javax.inject.Inject

class ReissueAuthenticatedTokenUseCase @Inject constructor(
	interactorHandler: RequestCallbacks,
	private val gateway: RemoteService,
	private val saveTapideeSessionUseCase: SetSessionInteractor
) : Interactor<ReissueAuthenticatedTokenUseCase.Response, ReissueAuthenticatedTokenUseCase.Params>(interactorHandler) {

	override suspend fun run(param: Params): Response {
		// Only the token field of the gateway result is used, both in the stored session and in
		// the Response.
		val reissued = gateway.reissueToken(
			provinceCode = param.province.code,
			cityCode = param.city.code
		)

		// Runs only after the reissue succeeds; the Province and City are rebuilt from the name
		// and code in the params.
		saveTapideeSessionUseCase.execute(
			param = SetSessionInteractor.Param(
				session = SessionState.SignedIn.Pending(
					token = reissued.token,
					province = Province(
						name = param.province.name,
						code = param.province.code
					),
					city = City(
						name = param.city.name,
						code = param.city.code
					)
				)
			)
		)

		return Response(
			token = reissued.token
		)
	}

	data class Response(val token: String)

	data class Params(
		val province: Province,
		val city: City
	)
}
