/*
 * Validates a registration form, turns blank optional fields into null, sends the form through the
 * local data source, saves the returned customer, and then stores a pending signed-in session that
 * carries the new token. The steps must run in this order because the session update needs the
 * token from the registration result.
 */
package net.tornerel.hungrily.engine.core.registration.domain

import app.overlay.request.UnitValue
import registration.RegistrationForm as RegistrationRequest
import registration.RegistrationResult
import app.request.RequestCallbacks
import app.session3.SessionState
import datasource.LocalDataSource
import javax.inject.Inject
import net.tornerel.androidtoolbox.interactor.Interactor
import session2.GetSessionInteractor
import session2.SetSessionInteractor

class RegisterUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    private val gateway: LocalDataSource,
    private val saveTapideeSessionUseCase: SetSessionInteractor,
    private val getHungrilySessionUseCase: GetSessionInteractor
) : Interactor<RegisterUseCase.Response, RegisterUseCase.Param>(interactorHandler) {
    override suspend fun run(param: Param): Response {

        // Required fields are only checked for emptiness, so a value of spaces passes; any failure
        // throws IllegalArgumentException before the data source is touched.
        if (param.firstName.isEmpty()) throw IllegalArgumentException("First name can't be empty")
        if (param.lastName.isEmpty()) throw IllegalArgumentException("Last name can't be empty")
        // An empty string and null mean the same thing here: an email of "" is sent as null.
        val suffix = if (param.suffix.isNullOrEmpty()) null else param.suffix
        val middleName = if (param.middleName.isNullOrEmpty()) null else param.middleName
        val email = if (param.email.isNullOrEmpty()) null else param.email
        val gender = if (param.gender.isNullOrEmpty()) null else param.gender
        val birthday = if (param.birthday.isNullOrEmpty()) null else param.birthday
        if (param.mobilePhone.isEmpty()) throw IllegalArgumentException("Mobile phone can't be empty")
        if (param.password.isEmpty()) throw IllegalArgumentException("Password can't be empty")

        val result = gateway.queryRecords(
            RegistrationRequest(
                firstName = param.firstName,
                lastName = param.lastName,
                suffix = suffix,
                middleName = middleName,
                email = email,
                gender = gender,
                birthday = birthday,
                mobilePhone = param.mobilePhone,
                password = param.password
            )
        )
        // The customer is saved before the session is read, so a session error below still leaves
        // the record stored.
        gateway.saveRecord(result.customer, result.countFlag)
        val session = getHungrilySessionUseCase.execute(Unit).session
        // There is no else branch, so any other session state skips the session write and still
        // returns the result.
        when {
            session is SessionState.SignedOut -> {
                // error throws IllegalStateException after the save has already happened.
                error("Is it really possible to register without a valid session?")
            }
            session is SessionState.SignedIn -> {
                // Province and city are copied from the current session; only the token is new,
                // and it is wrapped as Pending.
                saveTapideeSessionUseCase.execute(
                    SetSessionInteractor.Param(
                        SessionState.SignedIn.Pending(
                            result.token,
                            session.province,
                            session.city
                        )
                    )
                )
            }
        }

        return Response(
            result
        )
    }

    data class Param(
        val firstName: String,
        val lastName: String,
        val suffix: String?,
        val middleName: String?,
        val email: String?,
        val gender: String?,
        val birthday: String?,
        val mobilePhone: String,
        val password: String
    )

    data class Response(
        val registrationResult: RegistrationResult
    )
}
