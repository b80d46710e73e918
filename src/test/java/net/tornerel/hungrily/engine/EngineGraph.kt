/*
 * Builds the engine's objects by hand for Robolectric tests and keeps each one in a public
 * property, so a test can call a use case and then inspect what it touched. Requests go from a use
 * case through callbacks, whose ErrorHandlingProvider passes failures to networkExceptionHandler.
 * That handler drives navigator and analytics, which only record into navigatorCalls and
 * analyticsLogs. getSession, setSession and the session state checker all sit on the one
 * sessionRepository. Properties are initialized top to bottom, so each may use only those above
 * it, and the merchant chain is built lazily on its first read.
 */
package net.tornerel.hungrily.engine

import android.app.Application
import api.NetworkModule
import api.OkHttpClientFactory
import app.auth.AuthSession
import app.auth.NetworkChecker
import app.callback.ResultCallback
import app.common.ActionsView
import app.common.ActivityTracker
import app.errorhandling.ErrorHandlingProvider
import app.errorhandling.MaintenanceModeHandler
import app.errorhandling.NetworkExceptionHandler
import app.network.AuthInterceptor
import address4.City
import address4.Province
import app.location.CityInteractor
import app.location.ProvinceInteractor
import app.session2.LegacySessionReader
import app.session2.SessionRepositoryImpl
import config.SessionStateChecker
import host.ServiceHost
import java.lang.reflect.Proxy
import net.tornerel.hungrily.engine.core.authentication.data.AuthenticationRepository
import net.tornerel.hungrily.engine.core.authentication.domain.AuthenticateCustomerUseCase
import net.tornerel.hungrily.engine.core.authentication.domain.FetchGuestTokenUseCase
import net.tornerel.hungrily.engine.core.customer.CustomerDatabase
import net.tornerel.hungrily.engine.core.location.data.LocationRepository
import net.tornerel.hungrily.engine.core.session.data.HungrilySessionDatabase
import net.tornerel.hungrily.engine.services.HGAuthenticationService
import net.tornerel.hungrily.interactor.UnauthorizedOrForbiddenHandler
import net.tornerel.hungrily.engine.core.merchant.data.MerchantRepository
import net.tornerel.hungrily.engine.core.merchant.data.QualeFenHandlerImplementation
import net.tornerel.hungrily.engine.core.merchant.data.database.MerchantDatabase
import net.tornerel.hungrily.engine.core.merchant.domain.FetchMerchantUseCase
import net.tornerel.hungrily.engine.core.merchant.domain.LoadMerchantUseCase
import net.tornerel.hungrily.engine.core.qualefen.data.StoreHoursDatabase
import net.tornerel.hungrily.engine.core.qualefen.data.StoreHoursRepository
import net.tornerel.hungrily.engine.core.qualefen.domain.DownloadStoreHoursByAccountUseCase
import net.tornerel.hungrily.engine.core.qualefen.domain.LoadStoreHoursByAccountUseCase
import app.storehours.GetAllStoreHours
import app.storehours.GetStoreHoursByAccount
import app.storehours.SaveQualeFen
import network.interceptor.AuthTokenInterceptor
import session2.GetSessionInteractor
import session2.SetSessionInteractor

/**
 * The engine's classes joined by hand as ApplicationComponent joins them (the app client with its
 * token and host interceptors, the session store, the error handling every use case takes).
 * Navigation and analytics, which belong to the screens and Firebase, are recorded.
 */
class EngineGraph(val context: Application) {
    /**
     * Holds each call made on navigator, as the method name paired with its arguments, in call
     * order; ErrorHandlingTest compares the whole list.
     */
    val navigatorCalls = mutableListOf<Pair<String, List<Any?>>>()
    val analyticsLogs = mutableListOf<String>()

    /**
     * The handler records the call and returns null for every ActionsView method, and Proxy
     * accepts null only where the return type is void or an object type. args is null for methods
     * without parameters, hence the empty list.
     */
    val navigator = Proxy.newProxyInstance(ActionsView::class.java.classLoader, arrayOf(ActionsView::class.java)) { _, method, args ->
        navigatorCalls += method.name to (args?.toList() ?: emptyList()); null
    } as ActionsView
    /**
     * Successes log their text and failures their toString, which begins with the exception's
     * class name; ErrorHandlingTest searches that text for TornerelHttpRequestException.
     */
    val analytics = object : ResultCallback {
        override fun onSuccess(result: String) { analyticsLogs += result }
        override fun onFailure(throwable: Throwable) { analyticsLogs += throwable.toString() }
    }

    val tracker = ActivityTracker()
    val sessionDao = HungrilySessionDatabase.getInstance(context).sessionDao()
    val sessionRepository = SessionRepositoryImpl(LegacySessionReader(context), sessionDao)
    val getSession = GetSessionInteractor(sessionRepository)
    val sessionStateChecker = SessionStateChecker(getSession)
    val authSession = AuthSession(NetworkChecker(context))
    val customerDao = CustomerDatabase.getInstance(context).customerDao()
    val customerSettingDao = CustomerDatabase.getInstance(context).addressDao()

    /**
     * The interceptors are added in this order, AuthTokenInterceptor before AuthInterceptor. Every
     * test sets the hungrily.backend property before it builds the graph.
     */
    val apiClient = NetworkModule(
        ServiceHost("https://app.example", 3),
        OkHttpClientFactory.Builder()
            .withInterceptor(AuthTokenInterceptor(context))
            .withInterceptor(AuthInterceptor(object : AuthInterceptor.TokenProvider {
                // This is read on every call, so a request carries the token authSession holds at
                // that moment, not one fixed when the graph was built.
                override fun get(): String = authSession.getToken()
            }))
            .build()
    )

    /**
     * This takes the same tracker and navigator as above. With a Pending session, a 401 reply ends
     * in a setFlags(true, false) call on navigator, as ErrorHandlingTest asserts.
     */
    val unauthorizedOrForbiddenHandler = UnauthorizedOrForbiddenHandler(tracker, navigator, sessionStateChecker)
    val networkExceptionHandler = NetworkExceptionHandler(
        analytics, MaintenanceModeHandler(navigator), unauthorizedOrForbiddenHandler, authSession
    )
    /**
     * Every use case below takes this one instance, so all of their request errors reach
     * networkExceptionHandler.
     */
    val callbacks = ErrorHandlingProvider(networkExceptionHandler)
    /**
     * This writes into the same sessionRepository that getSession reads, so a session one use case
     * stores is the one the next use case sees.
     */
    val setSession = SetSessionInteractor(callbacks, sessionRepository)

    val authenticationRepository = AuthenticationRepository(customerDao, customerSettingDao, apiClient)
    val locationRepository = LocationRepository(apiClient)
    val fetchGuestToken = FetchGuestTokenUseCase(callbacks, authenticationRepository, setSession)
    val authenticationService = HGAuthenticationService(
        AuthenticateCustomerUseCase(
            callbacks, authenticationRepository, setSession, getSession,
            ProvinceInteractor(callbacks, locationRepository), CityInteractor(callbacks, locationRepository)
        ),
        setSession, getSession
    )

    /** Merchants with their store hours, as the menu, add-to-cart and reservation homes load them. */
    val storeHours by lazy { StoreHoursRepository(StoreHoursDatabase.getInstance(context).qualeFenDao(), apiClient) }
    /**
     * This is lazy, so neither the store-hours database nor this chain is created unless a test
     * reads loadStoreHours or merchants.
     */
    val loadStoreHours by lazy {
        LoadStoreHoursByAccountUseCase(callbacks, GetStoreHoursByAccount(callbacks, storeHours),
            DownloadStoreHoursByAccountUseCase(callbacks, SaveQualeFen(callbacks, storeHours), GetAllStoreHours(callbacks, storeHours), storeHours))
    }
    /**
     * The first read of merchants builds loadStoreHours, and through it storeHours.
     */
    val merchants by lazy { MerchantRepository(MerchantDatabase.getInstance(context), QualeFenHandlerImplementation(loadStoreHours), apiClient) }
    val fetchMerchant by lazy { FetchMerchantUseCase(callbacks, merchants) }
    val loadMerchant by lazy { LoadMerchantUseCase(callbacks, merchants, fetchMerchant) }

    /** A guest session in Cebu City, then the seed customer's login, as the app makes them. */
    suspend fun logIn() {
        // The guest token is fetched first and the customer login runs second; both go through
        // callbacks and the shared session interactors.
        fetchGuestToken.execute(FetchGuestTokenUseCase.Param(Province("Cebu", "0722"), City("Cebu City", "072217000")))
        authenticationService.authenticate("9171234567", "password123")
    }
}
