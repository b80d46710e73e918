/*
 * Signs a customer in with a mobile number and password, stores a pending signed-in session, and
 * returns the new token with the customer id. run checks both inputs, gets an AuthResult from the
 * gateway, hands it to saveSession, then passes the authenticated customer back to the gateway.
 * saveSession reads the stored session first. A previous signed-in state supplies the province and
 * city. A signed-out state takes them from the customer's own codes, which the province and city
 * interactors look up by id.
 */
package net.tornerel.hungrily.engine.core.authentication.domain

import app.location.CityInteractor
import app.location.ProvinceInteractor
import app.request.RequestCallbacks
import app.session3.SessionState
import auth.AuthCustomer
import auth.AuthResult
import address4.City
import address4.Province
import net.tornerel.androidtoolbox.interactor.Interactor
import service.remote.RemoteService
import session2.GetSessionInteractor
import session2.SetSessionInteractor
import javax.inject.Inject

/**
 * interactorHandler goes only to the Interactor base class, while run and saveSession use the
 * other dependencies.
 */
class AuthenticateCustomerUseCase @Inject constructor(
	interactorHandler: RequestCallbacks,
	private val gateway: RemoteService,
	private val saveTapideeSessionUseCase: SetSessionInteractor,
	private val getHungrilySessionUseCase: GetSessionInteractor,
	private val fetchProvinceUseCase: ProvinceInteractor,
	private val fetchCityUseCase: CityInteractor
) : Interactor<AuthenticateCustomerUseCase.Response, AuthenticateCustomerUseCase.Param>(interactorHandler) {

	companion object {
		private const val DEFAULT_INDEX = 0
	}

	override suspend fun run(param: Param): Response {
		// require throws IllegalArgumentException, so a blank value such as "  " stops the call
		// before any gateway request is made.
		require(param.mobileNumber.isNotBlank()) { "Mobile number can't be empty" }
		require(param.password.isNotBlank()) { "Password can't be empty" }

		val authResult: AuthResult = gateway.fetchCustomerToken(
			mobileNumber = param.mobileNumber,
			password = param.password
		)

		// The session is stored before submitRequest, so if that call throws, the pending session
		// stays saved and no Response is returned.
		saveSession(authResult)
		gateway.submitRequest(authResult.authCustomer)

		return Response(
			customerToken = authResult.token,
			customerId = authResult.authCustomer.id
		)
	}

	private suspend fun saveSession(authResult: AuthResult) {
		// The stored state decides where the new session's location comes from; the token always
		// comes from authResult.
		val lastSessionState: SessionState = getHungrilySessionUseCase.execute(Unit).session

		// In each branch shown, the new session is SignedIn.Pending, even when the previous state
		// was some other SignedIn subtype.
		when (lastSessionState) {
			is SessionState.SignedIn -> saveTapideeSessionUseCase.execute(
				param = SetSessionInteractor.Param(
					session = SessionState.SignedIn.Pending(
						token = authResult.token,
						province = lastSessionState.province,
						city = lastSessionState.city
					)
				)
			)
			is SessionState.SignedOut -> {
				val authCustomer: AuthCustomer = authResult.authCustomer
				// These codes can be null; if either one is null, no lookup is made and the branch
				// below returns early.
				val provinceCode: String? = authCustomer.province
				val cityCode: String? = authCustomer.city

				// Without a saved location the session is stored with an empty province and city
				if (provinceCode == null || cityCode == null) {
					saveTapideeSessionUseCase.execute(
						param = SetSessionInteractor.Param(
							session = SessionState.SignedIn.Pending(
								token = authResult.token,
								province = Province(
									name = "",
									code = ""
								),
								city = City(
									name = "",
									code = ""
								)
							)
						)
					)

					return
				}

				// Both codes are non-null here; the province and city are fetched one after the
				// other, and a failure in either call leaves no new session saved.
				val provinceResponse: ProvinceInteractor.Response = fetchProvinceUseCase.execute(
					param = ProvinceInteractor.Param(
						provinceId = provinceCode
					)
				)

				val cityResponse: CityInteractor.Response = fetchCityUseCase.execute(
					param = CityInteractor.Param(
						cityId = cityCode
					)
				)

				// The new Province and City take only the name and code from each lookup response.
				val province: Province = Province(
					name = provinceResponse.province.name,
					code = provinceResponse.province.code
				)
				val city: City = City(
					name = cityResponse.city.name,
					code = cityResponse.city.code
				)

				saveTapideeSessionUseCase.execute(
					param = SetSessionInteractor.Param(
						session = SessionState.SignedIn.Pending(
							token = authResult.token,
							province = province,
							city = city
						)
					)
				)
			}
		}
	}

	data class Response(
		val customerToken: String,
		val customerId: Int
	)

	data class Param(
		val mobileNumber: String,
		val password: String
	)
}
