package app.service

/**
 * Signs a customer in with a mobile number and password (LoginPresenter).
 */
interface AuthenticationService {
    suspend fun authenticate(mobileNumber: String, password: String)
}
