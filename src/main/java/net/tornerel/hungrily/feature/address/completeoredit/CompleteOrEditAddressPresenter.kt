/*
 * Drives an address form that either creates a new address or edits an existing one, depending on
 * whether argumentOrEdit is a Create or an Edit choice. argumentOrEdit must be assigned before
 * setup(view), which seeds the shared state from the Create argument or loads the stored address
 * to build it, and then fills the view. verifyInputs validates the form and routes to saveAddress
 * or editAddress. Each of these sends the request, checks the cart for a conflict, refreshes the
 * service-area token when needed, publishes a checkout event and closes the screen. All work runs
 * in the scope holder's coroutine scope.
 */
package net.tornerel.hungrily.feature.address.completeoredit

import address2.Address
import address2.CreateAddressRequest
import address2.UpdateAddressRequest
import app.addressedit.AddressEditView
import app.addressedit.CompleteOrEditAddressForm as AddressForm
import app.addressedit.LocationChoice
import android.os.Parcelable
import app.area.Area
import app.qualefen.state.CheckoutState
import com.google.android.gms.maps.model.LatLng
import app.errors.ErrorMessages
import app.errors.ScopeHolder
import app.eventbus.EventPublisher
import java.util.Locale
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.parcelize.Parcelize
import app.address2.Location2 as Location
import app.mvp.Presenter
import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.hungrily.api.toolbox.extension.capitalizeEachWord
import net.tornerel.hungrily.feature.shared.events.ServiceAreaChangedEvent
import net.tornerel.hungrily.feature.shared.mvp.ToastType
import app.location2.AddressSelection
import app.service.AddressService
import app.service.CartService
import net.tornerel.hungrily.engine.services.HGServiceAreaService as ServiceAreaService

class CompleteOrEditAddressPresenter @Inject constructor(
    private val addressService: AddressService,
    private val scopeProvider: ScopeHolder,
    private val eventBusPublisher: EventPublisher,
    private val areaService: ServiceAreaService,
    private val cartService: CartService
): Presenter {

    /**
     * Current coordinates plus the selected province, city and barangay; being Parcelable it can
     * be stored in a Bundle, and it is only ever replaced through copy or a new instance.
     */
    @Parcelize
    data class State(val coordinates: LatLng, val selectedLocation: AddressSelection): Parcelable

    /**
     * Reading it before setup assigns it throws; in edit mode it is assigned only once loadAddress
     * returns.
     */
    private lateinit var state: State
    /**
     * Must be set before setup, isEditMode or any request builder runs.
     */
    lateinit var argumentOrEdit: LocationChoice
    var view: AddressEditView? = null
    val isEditMode: Boolean get() = argumentOrEdit is LocationChoice.Edit

    /**
     * Every later view call uses a safe call, so coroutine results arriving after detach update
     * nothing.
     */
    override fun detachView() { view = null }

    // On failure the caller stays suspended; a retry runs the check again on its own.
    private suspend fun clearCartForConflictingAddress(addressId: Int): Unit = suspendCancellableCoroutine<Unit> { continuation ->
        scopeProvider.scope.launch {
            try {
                view?.showMessage(null, "Checking cart...")
                // When the server reports a conflict with the cart owner for this address, the
                // cart items are dropped.
                val conflicted = addressService.isAddressConflictingWithCartOwner(addressId = addressId)
                if(conflicted) {
                    cartService.clearItems()
                }
                continuation.resume(Unit)
            } catch(networkException: TornerelException) {
                view?.run {
                    hideLoading()
                }
                // Positive relaunches the whole check for the same address in a fresh coroutine;
                // negative only dismisses the dialog.
                view?.showConfirmDialog(message = ErrorMessages.toErrorMessage(networkException), onPositiveClicked = { scopeProvider.scope.launch { clearCartForConflictingAddress(addressId = addressId) } }, onNegativeClicked = { view?.run { dismiss() } })
            }
        }
    }

    // On failure the caller stays suspended; a retry runs the update again on its own.
    private suspend fun updateToken(oldServiceArea: Area, address: Address): Unit = suspendCancellableCoroutine<Unit> { continuation ->
        scopeProvider.scope.launch {
            try {
                // The token is refreshed and the event published only when the previous service
                // area excludes the new address's area; otherwise the method just resumes.
                if(oldServiceArea.excludes(Area.AddressArea(address = address))) {
                    areaService.updateServiceAreaTokenUseCase.execute(param = Unit)

                    eventBusPublisher.publish(event = ServiceAreaChangedEvent(source = ServiceAreaChangedEvent.Source.ADDRESS))
                }
                continuation.resume(Unit)
            } catch(networkException: TornerelException) {
                view?.showConfirmDialog(message = ErrorMessages.toErrorMessage(networkException), onPositiveClicked = { scopeProvider.scope.launch { updateToken(oldServiceArea = oldServiceArea, address = address) } }, onNegativeClicked = { view?.run { dismiss() } })
            }
        }
    }

    private fun displayDetails() {
        // Edit mode loads the address asynchronously, so the text fields may be filled after the
        // address lines below are already shown.
        if (isEditMode) {
            view?.showMap()

            scopeProvider.scope.launch {
                val address = addressService.loadAddress((argumentOrEdit as LocationChoice.Edit).addressId)
                view?.run {
                    // The header text for edit mode is passed through showErrorMessage.
                    showErrorMessage(message = "Edit Address")
                    // Null address fields are shown as empty strings.
                    setLabel(label = address.name ?: "")
                    setHouseAddress(houseAddress = address.building ?: "")
                    setStreet(street = address.street ?: "")
                    setNearbyLandmark(nearbyLandmark = address.landmark ?: "")
                }
            }
        } else {
            view?.run {
                clearErrors()
            }
        }
        // The local copy lets the view blocks below work from one snapshot of state.
        val currentState = state
        view?.run {
            moveCamera(latLng = currentState.coordinates)
        }
        view?.run {
            val location = currentState.selectedLocation
            var lineOne = location.barangay.name
            // Only the first character is upper-cased with Locale.ROOT, so "san isidro" becomes
            // "San isidro"; the emptiness check avoids indexing an empty name.
            if (lineOne.isNotEmpty()) {
                lineOne = lineOne[0].toString().uppercase(Locale.ROOT) + lineOne.substring(1)
            }
            // The second line joins city and province, for example "quezon city, metro manila",
            // before passing it through capitalizeEachWord.
            fillAddress(
                lineOne,
                listOf(location.city.name, location.province.name).joinToString(", ").capitalizeEachWord()
            )
        }
    }

    /**
     * Called back from confirmLocation with the newly picked place; both fields are replaced, and
     * the screen is then redrawn from the new state.
     */
    fun onLocationCardViewCLicked(selectedLocation: AddressSelection, coordinates: LatLng) {
        state = state.copy(selectedLocation = selectedLocation)
        state = state.copy(coordinates = coordinates)
        displayDetails()
    }

    /**
     * The fragment's start: a new address takes its place and coordinates from the pin screen, an
     * edited one loads them.
     */
    fun setup(view: AddressEditView) {
        this.view = view
        // Anything other than Create falls through to the no-argument setup, which treats the
        // choice as Edit.
        val create = argumentOrEdit as? LocationChoice.Create ?: return setup()
        state = State(create.coordinates, create.selectedLocation)
        displayDetails()
    }

    fun onLocationCardViewCLicked() {
        // Hands the view the current selection and a reference to the two-argument overload as the
        // confirmation callback.
        view?.confirmLocation(state.selectedLocation, state.coordinates, ::onLocationCardViewCLicked)
    }

    /**
     * A custom label, the house address and the street are required; the landmark may stay empty.
     */
    fun verifyInputs(form: AddressForm) {
        // Checks run in order and the first failure wins, so each call shows at most one error;
        // the label is required only for a custom label.
        when {
            form.isCustom && form.label.isBlank() -> view?.showLabelError("Please enter a label")
            form.houseAddress.isNullOrBlank() -> view?.showHouseAddressError("Please enter your house or building")
            form.street.isNullOrBlank() -> view?.showStreetError("Please enter your street or subdivision")
            isEditMode -> editAddress(form)
            else -> saveAddress(form)
        }
    }

    /**
     * Casts argumentOrEdit to Edit, so calling this with a Create choice throws
     * ClassCastException.
     */
    fun setup() {
        scopeProvider.scope.launch {
            val address = addressService.loadAddress(addressId = (argumentOrEdit as LocationChoice.Edit).addressId)

            // Rebuilds the nested selection: the district holds its city, which holds its
            // province, all using the stored codes and names.
            val province = Location.Province(code = address.province.code, name = address.province.name)
            val city = Location.City(province = province, code = address.city.code, name = address.city.name)
            val barangay = Location.District(city = city, code = address.barangay.code, name = address.barangay.name)

            // An address with no stored coordinates opens at latitude 0.0, longitude 0.0.
            state = State(
                LatLng(address.coordinates?.latitude ?: 0.0, address.coordinates?.longitude ?: 0.0),
                selectedLocation = AddressSelection(province = province, city = city, barangay = barangay)
            )
            displayDetails()
        }
    }

    fun editAddress(formOrEdit: AddressForm) {
        scopeProvider.scope.launch {
            view?.showMessage(null, "Updating address...")
            // The service area is read before the update so that updateToken compares against the
            // area from before the change.
            val oldServiceArea = areaService.getServiceArea()
            // A null result means the request failed; proceedToEditAddress has already hidden
            // loading and shown the error, so the coroutine just ends.
            val address = proceedToEditAddress(formOrEdit = formOrEdit) ?: return@launch
            clearCartForConflictingAddress(address.id)
            view?.showMessage(null, "Changing default address...")
            updateToken(oldServiceArea = oldServiceArea, address = address)
            // After an edit the checkout flow is reset to Idle rather than being given the
            // address.
            eventBusPublisher.publish(event = CheckoutState.Idle)
            view?.showToast(type = ToastType.SUCCESS, message = "Address updated!")
            view?.hideLoading()
            view?.hideMap()
        }
    }

    /**
     * Unlike editAddress, the token is refreshed before the cart conflict check.
     */
    fun saveAddress(formOrEdit: AddressForm) {
        scopeProvider.scope.launch {
            view?.showMessage(null, "Saving address...")
            val oldServiceArea = areaService.getServiceArea()
            val address = proceedToAddAddress(formOrEdit = formOrEdit) ?: return@launch
            view?.showMessage(null, "Changing default address...")
            updateToken(oldServiceArea = oldServiceArea, address = address)
            clearCartForConflictingAddress(addressId = address.id)
            // The new address is handed to the checkout flow as the selected address.
            eventBusPublisher.publish(event = CheckoutState.AddressSelected(address = address))
            view?.showToast(type = ToastType.SUCCESS, message = "Address saved!")
            view?.hideLoading()
            view?.hideLoading6()
        }
    }

    /**
     * Turns a failed create into a null result after an error toast, so saveAddress only has to
     * test for null.
     */
    private suspend fun proceedToAddAddress(formOrEdit: AddressForm): Address? = suspendCancellableCoroutine { continuation ->
        scopeProvider.scope.launch {
            try {

                // Built from the form text and the current state's place codes and coordinates,
                // with isDefault always set to true.
                val request = CreateAddressRequest(
                    name = formOrEdit.label,
                    building = formOrEdit.houseAddress,
                    street = formOrEdit.street,
                    barangayId = state.selectedLocation.barangay.code,
                    provinceId = state.selectedLocation.province.code,
                    cityId = state.selectedLocation.city.code,
                    landmark = formOrEdit.nearbyLandmark,
                    latitude = state.coordinates.latitude,
                    longitude = state.coordinates.longitude,
                    isDefault = true
                )

                continuation.resume(addressService.createAddress(request))
            } catch(networkException: TornerelException) {
                view?.run {
                    hideLoading()
                    showToast(type = ToastType.ERROR, message = ErrorMessages.toErrorMessage(networkException))
                }
                continuation.resume(null)
            }
        }
    }

    /**
     * Same contract as proceedToAddAddress, but it updates the address whose id comes from the
     * Edit choice.
     */
    private suspend fun proceedToEditAddress(formOrEdit: AddressForm): Address? = suspendCancellableCoroutine { continuation ->
        scopeProvider.scope.launch {
            try {

                val request = UpdateAddressRequest(
                    id = (argumentOrEdit as LocationChoice.Edit).addressId,
                    name = formOrEdit.label,
                    building = formOrEdit.houseAddress,
                    street = formOrEdit.street,
                    barangayId = state.selectedLocation.barangay.code,
                    provinceId = state.selectedLocation.province.code,
                    cityId = state.selectedLocation.city.code,
                    landmark = formOrEdit.nearbyLandmark,
                    latitude = state.coordinates.latitude,
                    longitude = state.coordinates.longitude,
                    isDefault = true
                )

                continuation.resume(addressService.updateAddress(request))
            } catch(networkException: TornerelException) {
                view?.run {
                    hideLoading()
                    showToast(type = ToastType.ERROR, message = ErrorMessages.toErrorMessage(networkException))
                }
                continuation.resume(null)
            }
        }
    }

}
