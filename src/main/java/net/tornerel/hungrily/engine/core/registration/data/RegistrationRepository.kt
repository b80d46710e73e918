/*
 * Connects customer registration over the network with local storage. queryRecords sends a form
 * through a service that is built on first use and kept under "register" in the inherited cache.
 * It then maps the reply into a customer, a settings flag and the token. saveRecord writes such a
 * customer and flag as one customer row and one settings row. Because the repository is a
 * singleton, every call shares the cached service.
 */
package net.tornerel.hungrily.engine.core.registration.data

import api.NetworkModule
import app.customer.CountFlag
import app.customer.Customer
import app.customer2.CustomerDao
import app.customer2.CustomerDb
import app.customer2.CustomerSettingDao
import app.customer2.CustomerSettingDb
import app.network.ResultCache
import app.network.ResultCallAdapterFactory
import app.network.unwrap
import address.BindingHelper
import address.ServiceCreator
import app.registration.RegistrationApi as RegistrationServiceEndpoint
import address4.Coordinates
import com.google.gson.GsonBuilder
import registration.RegistrationForm
import registration.RegistrationResult
import datasource.LocalDataSource
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
open class RegistrationRepository @Inject constructor(
    private val customerDao: CustomerDao,
    private val settingsDao: CustomerSettingDao,
    private val option: NetworkModule
) : ResultCache(), LocalDataSource {

    /**
     * Copies each customer field into a database row. When coordinates are null, both latitude and
     * longitude are stored as null.
     */
    override suspend fun saveRecord(param: Customer, unit: CountFlag) {
        customerDao.insert(
            CustomerDb(
                id = param.id,
                firstName = param.firstName,
                middleName = param.middleName,
                lastName = param.lastName,
                suffix = param.suffix,
                street = param.street,
                barangay = param.barangayCode,
                province = param.provinceCode,
                city = param.cityCode,
                zip = param.zip,
                mobilePhone = param.mobilePhone,
                latitude = param.coordinates?.latitude,
                longitude = param.coordinates?.longitude,
                homeAddress = param.homeAddress,
                status = param.status,
                profilePicture = param.profilePicture,
                coverPicture = param.coverPicture,
                gender = param.gender,
                email = param.email,
                birthday = param.birthday
            )
        )

        // The flag's count becomes the settings row id. Because queryRecords fills count with the
        // customer id, both rows share that key when saved from a registration result.
        settingsDao.insert(CustomerSettingDb(id = unit.count, newPasswordRequired = unit.active))
    }

    override suspend fun queryRecords(create: RegistrationForm): RegistrationResult {
        // A new adapter factory is made on every call, but it is only bound into the client when
        // the service is first built. Later calls reuse the client bound to the first one.
        val result = ResultCallAdapterFactory()
        // The endpoint is built once and then reused from the cache
        val service = if (!cache.containsKey("register")) {
            val client = BindingHelper.withListener(option, result)
            // The custom serializer is registered so the form goes out in its nested customer
            // shape rather than with Gson's default field names.
            val gson = GsonBuilder().apply {
                registerTypeAdapter(RegistrationForm::class.java, RegistrationFormSerializer())
            }.create()

            val createdService = ServiceCreator.createService(gson, client, RegistrationServiceEndpoint::class.java)
            cache["register"] = createdService
            createdService
        } else {
            // If the key is present but mapped to null, this throws IllegalStateException instead
            // of reaching the cast.
            if (cache["register"] != null) {
                cache["register"] as RegistrationServiceEndpoint
            } else {
                throw IllegalStateException("Oops, service is null")
            }
        }

        val tokens = service.register(create).unwrap()
        val customer = with(tokens.customer) {
            Customer(
                id = id,
                firstName = firstName,
                middleName = middleName,
                lastName = lastName,
                suffix = suffix,
                street = street,
                barangayCode = barangay,
                provinceCode = province,
                cityCode = city,
                zip = zip,
                mobilePhone = mobilePhone,
                coordinates = Coordinates.create(latitude, longitude),
                homeAddress = homeAddress,
                status = status,
                profilePicture = profilePicture,
                coverPicture = coverPicture,
                gender = gender,
                email = email,
                birthday = birthday
            )
        }

        // The settings id is taken from the customer id, and newPasswordRequired becomes the
        // active flag that saveRecord later stores.
        val countFlag = with(tokens.customer.authCustomerSetting) {
            CountFlag(
                count = tokens.customer.id,
                active = newPasswordRequired
            )
        }

        return RegistrationResult(customer, countFlag, tokens.token)
    }
}
