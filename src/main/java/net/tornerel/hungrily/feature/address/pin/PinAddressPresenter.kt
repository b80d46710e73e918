/*
 * Presenter for a map location picker: it resolves a starting city, handles the GPS and permission
 * branches, loads city and barangay lists, records the picked barangay as an AddressSelection and
 * sends area suggestions. Every async step runs in scopeProvider.scope and reaches the UI only
 * through the nullable view, so calls after detachView do nothing. The lateinit city is shared by
 * onViewCreated, the city picker and getBarangays, and must be set before any barangay load. A
 * merchantId above zero narrows both area and barangay lookups to that merchant.
 */
package net.tornerel.hungrily.feature.address.pin

import app.address2.Location2
import app.area.Area
import app.errors.ErrorMessages
import app.errors.ScopeHolder
import app.location2.AddressSelection
import app.location2.CityNameComparator
import app.location2.LocationPickerView
import app.location2.ProvinceCityPair
import app.location2.ProvinceNameComparator
import app.mvp.Presenter
import app.service.CatalogRepository
import app.service.MerchantService
import service.ServiceAreaService
import app.service.SlackService
import address4.ServiceableArea
import com.google.android.gms.maps.model.LatLng
import javax.inject.Inject
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.hungrily.api.toolbox.extension.capitalizeEachWord
import net.tornerel.hungrily.feature.shared.mvp.ToastType

class PinAddressPresenter @Inject constructor(
    private val serviceAreaService: ServiceAreaService,
    private val scopeProvider: ScopeHolder,
    private val locationService: CatalogRepository,
    private val slackService: SlackService,
    private val merchantService: MerchantService
) : Presenter {

    /**
     * Both coordinates start at the same point; onConfirmLocation passes coordinates on, and
     * editing moves the camera to originalCoordinates.
     */
    var coordinates: LatLng = LatLng(12.8797, 121.774)
    var originalCoordinates: LatLng = LatLng(12.8797, 121.774)
    /**
     * Null until a barangay is picked; a city pick clears it, and onConfirmLocation then does
     * nothing.
     */
    var selection: AddressSelection? = null
    /**
     * Set either by the onViewCreated coroutine or by a city pick; reading it before either
     * happens throws UninitializedPropertyAccessException.
     */
    private lateinit var city: Location2.City
    /**
     * Null, zero or negative all mean no merchant filter, here and in getBarangays.
     */
    var merchantId: Int? = null
    var isEditing = false
    /**
     * Set only by the callback given to onPermissionDenied when GPS is off.
     */
    var navigatedAway = false
    /**
     * When false, onViewCreated waits for the view's onPermissionGranted callback before moving
     * the camera.
     */
    var mapLoaded = false
    var view: LocationPickerView? = null

    companion object {
        const val DEFAULT_INDEX = 0
    }

    // Uses the merchant's branch areas when a merchant is set, otherwise all serviceable areas
    private suspend fun fetchServiceableAreas(): List<ServiceableArea> {
        // For example, merchantId 0 takes this branch and lists every area.
        if (merchantId == null || merchantId!! <= 0) return locationService.getCategories()
        else {
            // The merchant is loaded first because its branchId, not the merchantId itself, scopes
            // the area lookup.
            val merchant = merchantService.loadById(merchantId!!)
            return locationService.getCategoriesFor(merchant.branchId)
        }
    }

    private suspend fun getCities(): List<Location2.City> {
        val result = mutableListOf<Location2.City>()
        val areas = fetchServiceableAreas()
        // groupBy keeps provinces in the order they first appear in the area list.
        val byProvince = areas.groupBy { it.province }
        // Within each province, names containing "city" come first, followed by the rest
        val pairs = byProvince.map { (province, areaList) ->
            var cities = areaList.filter { it.city.name.lowercase(Locale.ROOT).contains("city") }
            cities = cities.sortedWith(CityNameComparator<ServiceableArea>())
            val provinces = areaList.filter { !it.city.name.lowercase(Locale.ROOT).contains("city") }
            cities = cities.toMutableList().apply {
                addAll(provinces.sortedWith(CityNameComparator<ServiceableArea>()).toMutableList())
            }
            province to cities
        }
        // Flattens the groups into one list, giving every city a Province built from its group's
        // code and name.
        pairs.forEach {
            val location2Province = Location2.Province(it.first.code, it.first.name)
            it.second.forEach {
                result += Location2.City(location2Province, it.city.code, it.city.name)
            }
        }
        return result
    }

    private suspend fun getBarangays(): List<Location2.District> {
        val result = mutableListOf<Location2.District>()
        // Uses the same merchant rule as fetchServiceableAreas, but passes merchantId straight
        // through with the current city's code.
        val barangays = if (merchantId != null && merchantId!! > 0) locationService.searchProductsInCategory(merchantId!!, city.code) else locationService.searchProducts(city.code)

        barangays.forEach {
            // Each district is tied to the current city field, not to a value passed in.
            result += Location2.District(city, it.code, it.name)
        }

        return result
    }

    fun onViewCreated(isPermissionGranted: Boolean, isGpsEnabled: Boolean) {
        // This block runs asynchronously; the GPS and permission branches below proceed without
        // waiting for city to be set.
        scopeProvider.scope.launch {
            // Editing needs a non-null selection, because it is dereferenced with !!.
            city = if (isEditing) {
                Location2.City(
                    Location2.Province(selection!!.province.code, selection!!.province.name),
                    selection!!.city.code,
                    selection!!.city.name
                )
            } else getInitialCityFromSelectedServiceArea()

            // An existing selection shows both names; otherwise only the resolved city name is
            // shown.
            if (selection != null) {
                view?.showCityName(capitalizeEachWord(selection!!.city.name))
                view?.showBarangayName(capitalizeEachWord(selection!!.barangay.name))
            } else {
                scopeProvider.scope.launch { view?.showCityName(capitalizeEachWord(city.name)) }
            }
        }
        // GPS off: the denied path runs. GPS on without permission: the rationale callback
        // re-enters with permission true. Both granted: the presenter either waits for the map or
        // moves straight to the geocode step.
        if (!isGpsEnabled) {
            view?.onPermissionDenied { navigatedAway = true }
        } else {
            if(!isPermissionGranted) {
                view?.showPermissionRationale { onViewCreated(true, isGpsEnabled) }
            } else {
                if (!mapLoaded) {
                    view?.showMessage("Please wait", "Loading map...")
                    view?.onPermissionGranted {
                        if (isEditing) geocodeToEditingLocation() else geocodeToInitialLocation()
                    }
                } else if(isEditing) {
                    geocodeToEditingLocation()
                } else geocodeToInitialLocation()
            }
        }
    }

    /** The pin stands where the camera rests, in the barangay picked last. */
    fun onConfirmLocation() {
        // The elvis return means no confirmation is shown until a barangay has been picked.
        view?.showLocationConfirmation(coordinates, selection ?: return)
    }

    fun onMyLocationClicked() {
        view?.hideLoading()
    }

    fun onMyLocationFailed() {
        view?.hideLoading()
    }

    fun showCities() {
        scopeProvider.scope.launch {
            try {
                val cities = getCities()
                view?.hideLoading()
                // Order inside the pick callback: city is replaced, a barangay load is launched,
                // then the old selection and label are cleared before that load can finish.
                view?.showCityList(cities) {
                    city = it
                    view?.showCityName(capitalizeEachWord(it.name))
                    showBarangays()
                    selection = null
                    view?.showBarangayName("Select barangay")
                    view?.onCityChanged()
                }
            } catch (e: TornerelException) {
                view?.hideLoading()
                // Other TornerelException failures become an error toast with text from
                // ErrorMessages.
                view?.showToast(ToastType.ERROR, ErrorMessages.toErrorMessage(e))
            }
        }
    }

    fun showBarangays() {
        // The loading message appears before the coroutine starts, so it shows while barangays are
        // fetched.
        view?.showMessage("Please wait", "Loading barangays...")
        scopeProvider.scope.launch {
            try {
                val barangays = getBarangays()
                view?.hideLoading()
                view?.showBarangayList(barangays) {
                    // The selection uses the province carried by the current city, so the three
                    // parts always agree.
                    selection = AddressSelection(city.province, city, it)
                    view?.showBarangayName(capitalizeEachWord(it.name))
                    // The text passed depends on isEditing: "Update Pin" when editing, "Confirm
                    // Pin" otherwise.
                    if (isEditing) view?.showErrorMessage("Update Pin") else view?.showErrorMessage("Confirm Pin")
                    geocodeSelectedLocation()
                }
            } catch (e: TornerelException) {
                view?.hideLoading()
                // A data-not-available error gets its own empty-state view instead of a toast.
                if (e is TornerelDataNotAvailableException)
                    view?.showNoBarangaysAvailable()
                else view?.showToast(ToastType.ERROR, ErrorMessages.toErrorMessage(e))
            }
        }
    }

    private fun geocodeSelectedLocation() {
        scopeProvider.scope.launch {
            view?.showMessage("Please wait", "Geocoding current location...")
            // The query text is "barangay, city, province"; the second callback offers a
            // confirmation whose first action runs this method again, with no limit on repeats.
            view?.showRetryDialog(
                "${selection!!.barangay.name}, ${selection!!.city.name}, ${selection!!.province.name}",
                {
                    view?.hideLoading()
                },
                {
                    view?.hideLoading()
                    view?.showConfirmation(
                        { geocodeSelectedLocation() },
                        {}
                    )
                })
        }
    }

    private fun geocodeToInitialLocation() {
        scopeProvider.scope.launch {
            view?.showMessage("Please wait", "Geocoding current location...")
            // The service area is fetched again on each call, rather than read from the city
            // field.
            val initialCity = getInitialCityFromSelectedServiceArea()
            view?.showRetryDialog(
                "${initialCity.name}, ${initialCity.province.name}",
                {
                    // Both callbacks go on to load barangays, and that load reads the city field,
                    // not initialCity.
                    showBarangays()
                },
                {
                    view?.hideLoading()
                    showBarangays()
                })
        }
    }

    private fun geocodeToEditingLocation() {
        scopeProvider.scope.launch {
            view?.showMessage("Please wait", "loading address location...")
            // The two 200 ms pauses put time around the camera move before the loading message is
            // hidden.
            delay(200)
            view?.moveCameraTo(originalCoordinates)
            delay(200)
            view?.hideLoading()
        }
    }

    private suspend fun getInitialCityFromSelectedServiceArea(): Location2.City {
        val bState = serviceAreaService.getServiceArea()
        // Each Area kind is reduced to a ProvinceCityPair; AddressArea takes its pair from its
        // nested address.
        val provCity = when (val state = bState) {
            is Area.ProvinceCityArea -> state.let { ProvinceCityPair(it.province, it.city) }
            is Area.AddressArea -> state.address.let { ProvinceCityPair(it.province, it.city) }
            is Area.ExcludedProvinceCityArea -> state.let { ProvinceCityPair(it.province, it.city) }
        }
        return Location2.City(
            Location2.Province(provCity.province.code, provCity.province.name),
            provCity.city.code,
            provCity.city.name
        )
    }

    fun onSuggestCityClicked(city: String, barangay: String) {
        suggestArea(city, barangay)
    }

    /**
     * Same action as a city suggestion; both send the typed city and barangay.
     */
    fun onSuggestBarangayClicked(city: String, barangay: String) {
        suggestArea(city, barangay)
    }

    private fun suggestArea(city: String, barangay: String) {
        scopeProvider.scope.launch {
            view?.showMessage(null, "Sending suggestion...")
            try {
                slackService.sendRecommendedLocation(city, barangay)
                // The thank-you dialog is shown before the loading message is hidden.
                view?.showAlertDialog(
                    "Got It!",
                    String.format("Thank you for suggesting %s, %s! We'll do our best to cater your area soon.", city, barangay)
                )
                view?.hideLoading()
            } catch (e: TornerelException) {
                view?.hideLoading()
                val message = "We’re having some trouble sending your suggestion. Please try again."
                // "Try again" calls suggestArea with the same city and barangay, so retries can
                // repeat indefinitely.
                view?.showConfirmDialog(
                    message = message,
                    positiveTitle = "Try again",
                    onPositiveClicked = { suggestArea(city, barangay) },
                    onNegativeClicked = {}
                )
            }
        }
    }

    override fun detachView() {
        // After this, every view?. call, including those in coroutines still running, does
        // nothing.
        view = null
    }
}
