/*
 * Implements AddressGateway by calling remote location endpoints through API services that are
 * built lazily, then mapping the raw results into Barangay, City, Province and ServiceableArea
 * values. Each method looks up its service in the inherited cache under a fixed key. On the first
 * call it builds an HTTP client with BindingHelper.withListener and a new
 * ResultCallAdapterFactory, and registers a list or single-item deserializer on a GsonBuilder
 * where one is needed. It then creates the service through ServiceCreator and stores it for later
 * calls. The six keys are distinct, so the list and single-item parsers for one API never share an
 * instance. Every response passes through unwrap before it is mapped.
 */
package net.tornerel.hungrily.engine.core.location.data

import address.GsonFactory
import address.ServiceCreator
import address.BindingHelper
import api.NetworkModule
import app.location.AddressGateway
import app.location.remote.BarangayRaw
import app.location.remote.BarangayApi
import app.location.remote.CityApi
import app.location.remote.ProvinceApi
import app.location.remote.ServiceableAreaApi
import app.location.remote.CityRaw
import app.location.remote.ProvinceRaw
import address4.Barangay
import address4.City
import address4.Province
import address4.ServiceableArea
import app.network.ResultCache
import app.network.ResultCallAdapterFactory
import app.network.toCoordinates
import app.network.unwrap
import app.reflect.typetoken.TypeToken
import com.google.gson.GsonBuilder
import mapper.toProvince
import service.ServicePeriod
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
open class LocationRepository @Inject constructor(
    val option: NetworkModule
): ResultCache(), AddressGateway {
    override suspend fun fetchAvailableBarangays(queryOptions: Map<String, String>): List<Barangay> {
        // A new factory is made on every call, but only the branch that builds the service uses
        // it. A cached service keeps the factory from its first build.
        val adapterFactory = ResultCallAdapterFactory()
        // Each service is built once and then reused from the cache under its key
        val service: BarangayApi = let {
            if (!cache.containsKey("fetch_activated_barangay")) {
                val httpClient = BindingHelper.withListener(option, adapterFactory)

                // @JvmSuppressWildcards keeps the token's type as List<BarangayRaw> rather than
                // List<? extends BarangayRaw>. Gson matches registered adapters by exact type, so
                // the two forms are not interchangeable.
                val gson = GsonBuilder()
                    .registerTypeAdapter(object: TypeToken<List<@JvmSuppressWildcards BarangayRaw>>() {}.type, BarangaysDeserializer())

                (ServiceCreator.createService(gson.create(), httpClient, BarangayApi::class.java) as BarangayApi)
                    .also { cache["fetch_activated_barangay"] = it }
            } else {
                // In this class the key is only written with a BarangayApi, so the cast
                // holds. A null entry throws rather than rebuilding the service.
                cache["fetch_activated_barangay"]?.let { it as BarangayApi }
                    ?: throw IllegalStateException("Oops, service is null")
            }
        }

        // Each raw item keeps only its name and code in the resulting Barangay.
        return service.fetchBarangays(queryOptions)
            .unwrap()
            .map { Barangay(it.name, it.code) }
    }

    override suspend fun fetchAvailableCities(queryOptions: Map<String, String>): List<City> {
        val adapterFactory = ResultCallAdapterFactory()
        val service: CityApi = let {
            if (!cache.containsKey("fetch_activated_cities")) {
                val httpClient = BindingHelper.withListener(option, adapterFactory)

                // This follows the same pattern as the barangay branch, with CitiesDeserializer
                // bound to List<CityRaw>.
                val gson = GsonBuilder()
                    .registerTypeAdapter(object: TypeToken<List<@JvmSuppressWildcards CityRaw>>() {}.type, CitiesDeserializer())

                (ServiceCreator.createService(gson.create(), httpClient, CityApi::class.java) as CityApi)
                    .also { cache["fetch_activated_cities"] = it }
            } else {
                cache["fetch_activated_cities"]?.let { it as CityApi }
                    ?: throw IllegalStateException("Oops, service is null")
            }
        }

        // Cities are mapped with toCoordinates, the same mapper that findCity uses for a single
        // CityRaw.
        return service.fetchCities(queryOptions)
            .unwrap()
            .map { it.toCoordinates() }
    }

    override suspend fun fetchAvailableProvinces(queryOptions: Map<String, String>): List<Province> {
        val adapterFactory = ResultCallAdapterFactory()
        val service: ProvinceApi = let {
            if (!cache.containsKey("fetch_activated_provinces")) {
                val httpClient = BindingHelper.withListener(option, adapterFactory)

                // ProvincesDeserializer is bound only to List<ProvinceRaw>, so this instance does
                // not apply ProvinceDeserializer to a single province. findProvince keeps its own
                // instance for that case.
                val gson = GsonBuilder()
                    .registerTypeAdapter(object: TypeToken<List<@JvmSuppressWildcards ProvinceRaw>>() {}.type, ProvincesDeserializer())

                (ServiceCreator.createService(gson.create(), httpClient, ProvinceApi::class.java) as ProvinceApi)
                    .also { cache["fetch_activated_provinces"] = it }
            } else {
                cache["fetch_activated_provinces"]?.let { it as ProvinceApi }
                    ?: throw IllegalStateException("Oops, service is null")
            }
        }

        // toProvince is shared with findProvince, so a province comes out the same from either
        // path.
        return service.fetchProvinces(queryOptions)
            .unwrap()
            .map { it.toProvince() }
    }

    override suspend fun fetchServiceableAreas(queryMap: Map<String, String>): List<ServiceableArea> {
        val adapterFactory = ResultCallAdapterFactory()
        val service: ServiceableAreaApi = let {
            if (!cache.containsKey("fetch_serviceable_areas")) {
                // No adapter is registered for this service; the Gson from GsonFactory.createGson
                // is used as it is.
                val httpClient = BindingHelper.withListener(option, adapterFactory)

                (ServiceCreator.createService(GsonFactory.createGson(), httpClient, ServiceableAreaApi::class.java) as ServiceableAreaApi)
                    .also { cache["fetch_serviceable_areas"] = it }
            } else {
                cache["fetch_serviceable_areas"]?.let { it as ServiceableAreaApi }
                    ?: throw IllegalStateException("Oops, service is null")
            }
        }

        return service.fetchServiceableAreas(queryMap)
            .unwrap()
            .map {
                // Each raw area becomes one ServiceableArea. The province and city come from their
                // name and code fields, and the ServicePeriod comes from the status, the suspended
                // flag and the two parsed times.
                ServiceableArea(
                    Province(it.provinceName, it.provinceCode),
                    City(it.cityName, it.cityCode),
                    ServicePeriod(
                        it.serviceStatus,
                        it.suspended,
                        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault()).apply {
                            // The pattern quotes Z as a literal, so no offset is read from the
                            // text. Setting UTC makes the Date read the time as UTC rather than in
                            // the device zone. A fresh formatter per value means no
                            // SimpleDateFormat, which holds mutable state, is shared. A string
                            // that does not fit the pattern throws ParseException and ends the
                            // whole call.
                            timeZone = TimeZone.getTimeZone("UTC")
                        }.parse(it.startTime)!!,
                        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault()).apply {
                            // endTime is parsed the same way, with its own formatter.
                            timeZone = TimeZone.getTimeZone("UTC")
                        }.parse(it.endTime)!!,
                    )
                )
            }
    }

    override suspend fun findProvince(provinceId: String): Province {
        val adapterFactory = ResultCallAdapterFactory()
        val provinceServiceApi: ProvinceApi = let {
            // This shares ProvinceApi with fetchAvailableProvinces but uses its own key,
            // because this instance registers the single-province deserializer instead of the list
            // one.
            if (!cache.containsKey("fetch_province_by_code")) {
                val httpClient = BindingHelper.withListener(option, adapterFactory)

                // The adapter is registered for the plain ProvinceRaw class, so a method that
                // returns one province goes through ProvinceDeserializer.
                val gson = GsonBuilder()
                    .registerTypeAdapter(ProvinceRaw::class.java, ProvinceDeserializer())

                (ServiceCreator.createService(gson.create(), httpClient, ProvinceApi::class.java) as ProvinceApi)
                    .also { cache["fetch_province_by_code"] = it }
            } else {
                cache["fetch_province_by_code"]?.let { it as ProvinceApi }
                    ?: throw IllegalStateException("Oops, service is null")
            }
        }

        // The result is unwrapped and then mapped with the same toProvince as the list call.
        return provinceServiceApi.getProvinceById(provinceId).unwrap().toProvince()
    }

    override suspend fun findCity(cityId: String): City {
        val adapterFactory = ResultCallAdapterFactory()
        val cityServiceApi: CityApi = let {
            // This key is separate from fetch_activated_cities because this CityApi
            // instance parses one CityRaw through CityDeserializer.
            if (!cache.containsKey("fetch_city_by_id")) {
                val httpClient = BindingHelper.withListener(option, adapterFactory)

                // CityDeserializer is bound to CityRaw alone, so getCityById responses pass
                // through it to strip the "city" wrapper.
                val gson = GsonBuilder()
                    .registerTypeAdapter(CityRaw::class.java, CityDeserializer())

                (ServiceCreator.createService(gson.create(), httpClient, CityApi::class.java) as CityApi)
                    .also { cache["fetch_city_by_id"] = it }
            } else {
                cache["fetch_city_by_id"]?.let { it as CityApi }
                    ?: throw IllegalStateException("Oops, service is null")
            }
        }

        // The unwrapped CityRaw is mapped with toCoordinates, matching fetchAvailableCities.
        return cityServiceApi.getCityById(cityId).unwrap().toCoordinates()
    }
}
