/*
 * Authentication data source: it calls the auth web API for customer login, guest tokens and token
 * reissue, and writes a logged-in customer into local tables. Each remote method builds an AuthApi
 * client with Gson conversion the first time it runs. It stores that client in the inherited cache
 * under its own key, and later calls reuse it. Responses are unwrapped and mapped into domain
 * results. submitRequest replaces whatever customer data is stored locally.
 */
package net.tornerel.hungrily.engine.core.authentication.data

import api.NetworkModule
import app.customer2.CustomerDao
import app.customer2.CustomerDb
import app.customer2.CustomerSettingDao
import app.customer2.CustomerSettingDb
import app.di2.AuthApi
import app.network.ResultCache
import app.network.ResultCallAdapterFactory
import app.network.unwrap
import address.BindingHelper
import auth.AuthCustomer
import auth.AuthCustomerSetting
import auth.AuthResult
import auth.ReissueTokenResult
import javax.inject.Inject
import javax.inject.Singleton
import service.remote.RemoteService
import retrofit2.converter.gson.GsonConverterFactory

@Singleton
open class AuthenticationRepository @Inject constructor(
        private val customerDao: CustomerDao,
        private val customerSettingDao: CustomerSettingDao,
        private val option: NetworkModule) : ResultCache(), RemoteService {


    override suspend fun fetchCustomerToken(username: String, password: String): AuthResult {
        // A new factory is made on every call but is only used when the client is first built.
        val callAdapterFactory = ResultCallAdapterFactory()

        // Each method has its own cache key, so all three methods build and hold separate AuthApi
        // clients of the same type.
        val service: AuthApi = if (!cache.containsKey("fetch_customer_token" )) {
            val client = BindingHelper
                    .withListener(option, callAdapterFactory)
                    .apply { addConverterFactory(GsonConverterFactory.create()) }
                    .create(AuthApi::class.java)

            cache["fetch_customer_token"] = client
            client
        } else {
            // A key that is present but holds null throws here instead of triggering a rebuild.
            if (cache["fetch_customer_token" ] == null) {
                throw IllegalStateException("Oops, service is null")
            }

            cache["fetch_customer_token" ] as AuthApi
        }

        // Both the customer and the token come from this one unwrapped login response.
        val response = service.login(username, password).unwrap()

        // The barangay_id, province_id and city_id values fill the barangay, province and city
        // fields. From the settings, only isNewPasswordRequired is kept.
        val customer = with(response.authCustomer) {
            // The API customer is copied field by field into the domain type, and the setting is
            // always filled here.
            AuthCustomer(id = id,
                    firstName = firstName,
                    middleName = middleName,
                    lastName = lastName,
                    suffix = suffix,
                    street = street,
                    barangay = barangay,
                    province = province,
                    city = city,
                    zip = zip,
                    mobilePhone = mobilePhone,
                    latitude = latitude,
                    longitude = longitude,
                    homeAddress = homeAddress,
                    status = status,
                    profilePicture = profilePicture,
                    coverPicture = coverPicture,
                    gender = gender,
                    email = email,
                    birthday = birthday,
                    setting = AuthCustomerSetting(this.authCustomerSetting.newPasswordRequired))
        }

        // The caller gets the mapped customer together with the session token.
        return AuthResult(customer, response.token)
    }

    override suspend fun fetchGuestToken(provinceCode: String, cityCode: String): String {
        val callAdapterFactory = ResultCallAdapterFactory()

        val service: AuthApi = if (!cache.containsKey("fetch_guest_token" )) {
            val client = BindingHelper
                    .withListener(option, callAdapterFactory)
                    .apply { addConverterFactory(GsonConverterFactory.create()) }
                    .create(AuthApi::class.java)

            cache["fetch_guest_token"] = client
            client
        } else {
            if (cache["fetch_guest_token" ] == null) {
                throw IllegalStateException("Oops, service is null")
            }

            cache["fetch_guest_token" ] as AuthApi
        }

        // Of the guest-token response, only the token string is returned.
        return service.requestGuestToken(provinceCode, cityCode).unwrap().token

    }

    override suspend fun reissueToken(provinceCode: String, cityCode: String): ReissueTokenResult {
        val callAdapterFactory = ResultCallAdapterFactory()

        val service: AuthApi = if (!cache.containsKey("reissue_token" )) {
            val client = BindingHelper
                    .withListener(option, callAdapterFactory)
                    .apply { addConverterFactory(GsonConverterFactory.create()) }
                    .create(AuthApi::class.java)

            cache["reissue_token"] = client
            client
        } else {
            if (cache["reissue_token" ] == null) {
                throw IllegalStateException("Oops, service is null")
            }

            cache["reissue_token" ] as AuthApi
        }

        // The reissue result carries only the new token.
        return with(service.reissueToken(provinceCode, cityCode).unwrap()) {
            ReissueTokenResult(token)
        }
    }

    override suspend fun submitRequest(data: AuthCustomer): Unit {

        // Both tables are cleared first, so rows from an earlier customer never remain next to the
        // new one.
        customerDao.clear()
        customerSettingDao.clear()

        with(data) {
            // The arguments are positional, so their order must match the CustomerDb constructor.
            customerDao.insert(CustomerDb(id, firstName, middleName, lastName, suffix, street, barangay,
                    province, city, zip, mobilePhone, latitude, longitude, homeAddress, status, profilePicture,
                    coverPicture, gender, email, birthday))

            // When setting is null, no settings row is written and the settings table stays empty
            // after the clear.
            setting?.also { ms ->
                customerSettingDao.insert(CustomerSettingDb(id, ms.isNewPasswordRequired))
            }

        }

        return Unit
    }
}
