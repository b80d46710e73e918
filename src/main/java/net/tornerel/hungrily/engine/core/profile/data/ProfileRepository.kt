/*
 * Keeps the customer profile in two places: remote profile endpoints reached through ProfileApi,
 * and local customer and setting rows reached through the two DAOs. Each network method passes a
 * name and a builder lambda to the inherited service helper, calls one endpoint on the result,
 * unwraps it and maps it into an app model. fetch only returns what it parsed and stores nothing.
 * getProfile reads only local rows, so it succeeds only after both a customer row and a setting
 * row have been written, as saveProfile does. saveCustomer and activate rewrite the stored
 * customer row, keeping every column except the one each of them changes.
 */
package net.tornerel.hungrily.engine.core.profile.data

import api.NetworkModule
import address.BindingHelper
import address.ServiceCreator
import com.google.gson.GsonBuilder
import retrofit2.converter.gson.GsonConverterFactory
import app.customer2.CustomerDao
import app.customer2.CustomerDb
import app.customer2.CustomerSettingDao
import app.customer2.CustomerSettingDb
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import address4.Coordinates
import mapper.toCustomerDb
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import app.network.ResultCache
import app.network.ResultCallAdapterFactory
import app.network.unwrap
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import app.profile.FetchProfileResult
import app.profile.GetProfileResult
import app.profile.Profile
import app.profile.ProfileSetting
import app.profile.VenueBooking
import app.profile3.ProfileRaw
import app.profile3.ProfileApi
import app.profile3.UpdateProfileResultRaw
import repository.AppRepository

@Singleton
class ProfileRepository @Inject constructor(
    private val customerDao: CustomerDao,
    private val customerSettingDao: CustomerSettingDao,
    private val option: NetworkModule
) : ResultCache(), AppRepository {
    override suspend fun fetch(): FetchProfileResult {
        // This service uses a Gson instance with ProfileDeserializer registered for ProfileRaw, so
        // the profile response is parsed by that deserializer. The simpler calls below use a
        // default GsonConverterFactory.
        return service<ProfileApi>("fetch_profile") { (ServiceCreator.createService(GsonBuilder()
                .registerTypeAdapter(ProfileRaw::class.java, ProfileDeserializer())
                .create(),
                BindingHelper.withListener(option, ResultCallAdapterFactory()), ProfileApi::class.java
            ) as ProfileApi)
        }.getProfileDetails().unwrap().let {
            // Raw barangay, province and city map to the *Code fields, latitude and longitude are
            // joined by Coordinates.create, and setting.newPassword becomes isNewPasswordRequired;
            // the caller must pass the result to saveProfile to keep it.
            FetchProfileResult(profile = Profile(id = it.id, firstName = it.firstName, middleName = it.middleName, lastName = it.lastName, suffix = it.suffix, street = it.street, barangayCode = it.barangay, provinceCode = it.province, cityCode = it.city, zip = it.zip, mobilePhone = it.mobilePhone,
                coordinates = Coordinates.create(it.latitude, it.longitude), homeAddress = it.homeAddress, status = it.status, profilePicture = it.profilePicture, coverPicture = it.coverPicture, gender = it.gender, email = it.email, birthday = it.birthday
            ), setting = ProfileSetting(isNewPasswordRequired = it.setting.newPassword)
            )
        }
    }

    /**
     * The caller gets only the message text of the unwrapped response, not a code or flag.
     */
    override suspend fun fetchProfileVerificationCode(mobilePhone: String): String = service<ProfileApi>("fetch_profile_verification_code") {
        BindingHelper.withListener(option, ResultCallAdapterFactory()).addConverterFactory(GsonConverterFactory.create()).create(ProfileApi::class.java)
    }.requestVerification(mobilePhone = mobilePhone).unwrap().message
    /**
     * Like the call above, this returns just the message from the deletion request.
     */
    override suspend fun requestProfileDeletion(): String = service<ProfileApi>("request_delete_profile") {
        BindingHelper.withListener(option, ResultCallAdapterFactory()).addConverterFactory(GsonConverterFactory.create()).create(ProfileApi::class.java)
    }.fetchDeletion().unwrap().message

    /**
     * serializeNulls makes this Gson instance write null fields as JSON nulls.
     * UpdateProfileDeserializer parses the response, which is then cut down to a VenueBooking.
     */
    override suspend fun update(field: Map<String, String?>, file: File?): VenueBooking = service<ProfileApi>("update_profile") {
        (ServiceCreator.createService(GsonBuilder()
            .serializeNulls()
            .registerTypeAdapter(UpdateProfileResultRaw::class.java, UpdateProfileDeserializer())
            .create(),
            BindingHelper.withListener(option, ResultCallAdapterFactory()), ProfileApi::class.java) as ProfileApi)
    }.updateProfile(pictures = mutableListOf<MultipartBody.Part>().let {
        file?.let { f ->
            it.add(MultipartBody.Part.createFormData("profile[profile_picture]", f.name, f.asRequestBody("image/*".toMediaTypeOrNull())))
        }
        // The list itself must be the value of let, because file?.let returns the result of add or
        // null.
        it
    }, params = hashMapOf<String, RequestBody>().apply {
        // Each field is sent as a "profile[<key>]" part; missing values become empty strings.
        field.forEach {
            // For example, the key "zip" with a null value becomes the part "profile[zip]" with an
            // empty body. Entries go into a HashMap, so their order in field is not kept.
            this["profile[${it.key}]"] = (it.value ?: "").toRequestBody("multipart/form-data".toMediaTypeOrNull())
        }
    }).unwrap().let {
        // Only profilePicture and birthday from the update response reach the caller.
        VenueBooking(profilePicture = it.profilePicture, birthday = it.birthday)
    }

    /**
     * The code is sent to deleteCustomer, and only the reply's message comes back.
     */
    override suspend fun validateDeletionCode(code: String): String = service<ProfileApi>(name = "validate_deletion_code") {
        BindingHelper.withListener(option, ResultCallAdapterFactory()).addConverterFactory(GsonConverterFactory.create()).create(ProfileApi::class.java)
    }.deleteCustomer(code = code).unwrap().message

    /**
     * The code is sent to confirmVerification, and only the reply's message comes back.
     */
    override suspend fun validateProfileVerificationCode(code: String): String = service<ProfileApi>(name = "validate_profile_verification_code") {
        BindingHelper.withListener(option, ResultCallAdapterFactory()).addConverterFactory(GsonConverterFactory.create()).create(ProfileApi::class.java)
    }.confirmVerification(code = code).unwrap().message
    /**
     * This copies the stored customer and changes only mobilePhone. It throws
     * TornerelDataNotAvailableException when no customer is stored.
     */
    override suspend fun saveCustomer(mobilePhone: String): Unit = customerDao.get()?.let {
        customerDao.insert(customerDb = CustomerDb(
            id = it.id, firstName = it.firstName, middleName = it.middleName, lastName = it.lastName, suffix = it.suffix, street = it.street, barangay = it.barangay, province = it.province, city = it.city, zip = it.zip, mobilePhone = mobilePhone, latitude = it.latitude,
            longitude = it.longitude, homeAddress = it.homeAddress, status = it.status, profilePicture = it.profilePicture, coverPicture = it.coverPicture, gender = it.gender, email = it.email, birthday = it.birthday
        ))
        // Returning Unit makes let yield a non-null value, so the elvis throw below runs only when
        // customerDao.get() returned null.
        Unit
    } ?: throw TornerelDataNotAvailableException("No data available for profile")

    override suspend fun activate(id: Int) {
        // The !! throws a NullPointerException when no customer is stored, whereas saveCustomer
        // throws TornerelDataNotAvailableException.
        val customer = customerDao.get()!!
        // The row is rebuilt as a Profile with status forced to "active", with all other fields
        // copied, then converted back through toCustomerDb.
        customerDao.insert(customerDb = Profile(id = customer.id, firstName = customer.firstName,
            middleName = customer.middleName, lastName = customer.lastName, suffix = customer.suffix, street = customer.street, barangayCode = customer.barangay, provinceCode = customer.province, cityCode = customer.city, zip = customer.zip,
            mobilePhone = customer.mobilePhone, coordinates = Coordinates.create(customer.latitude, customer.longitude), homeAddress = customer.homeAddress, status = "active", profilePicture = customer.profilePicture, coverPicture = customer.coverPicture, gender = customer.gender, email = customer.email, birthday = customer.birthday
        ).toCustomerDb())
    }

    override suspend fun saveProfile(profile: Profile, setting: ProfileSetting) {
        // Both tables are cleared before inserting, so no rows from an earlier profile are left.
        // The setting row takes profile.id as its id, which ties it to the customer row.
        customerDao.clear()
        customerSettingDao.clear()
        customerDao.insert(profile.toCustomerDb())
        customerSettingDao.insert(customerSettingDb = CustomerSettingDb(id = profile.id, newPasswordRequired = setting.isNewPasswordRequired))
    }

    /**
     * This reads only local storage and makes no network call.
     */
    override suspend fun getProfile(): GetProfileResult {
        val customer = customerDao.get()
        val customerSetting = customerSettingDao.get()
        // Both rows must exist. A missing profile or a missing setting each throws
        // TornerelDataNotAvailableException instead of returning a partial result.
        if (customer == null) throw TornerelDataNotAvailableException("No data available for profile")
        if (customerSetting == null) throw TornerelDataNotAvailableException("No data available for profile settings")
        // This applies the same field mapping as fetch, but it reads from the CustomerDb columns,
        // and newPasswordRequired comes from the stored setting row.
        return GetProfileResult(profile = Profile(
            id = customer.id, firstName = customer.firstName, middleName = customer.middleName, lastName = customer.lastName, suffix = customer.suffix, street = customer.street, barangayCode = customer.barangay, provinceCode = customer.province, cityCode = customer.city, zip = customer.zip, mobilePhone = customer.mobilePhone,
            coordinates = Coordinates.create(customer.latitude, customer.longitude), homeAddress = customer.homeAddress, status = customer.status, profilePicture = customer.profilePicture, coverPicture = customer.coverPicture, gender = customer.gender, email = customer.email, birthday = customer.birthday
        ), setting = ProfileSetting(isNewPasswordRequired = customerSetting.newPasswordRequired))
    }
}
