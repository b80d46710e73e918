/*
 * Declares what a presenter can make the location picking screen do: move the map camera, show
 * city and barangay lists and names, and show permission, choice, retry and error dialogs. The
 * last step is a location confirmation that carries an AddressSelection. Most actions take
 * callbacks, so the view reports the user's choice back later rather than returning it.
 */
package app.location2

import app.address2.Location2
import app.mvp.MvpView
import com.google.android.gms.maps.model.LatLng

interface LocationPickerView : MvpView {

    fun moveCameraTo(latLng: LatLng)

    fun onCityChanged()

    fun showNoBarangaysAvailable()

    fun showPermissionRationale(onProceed: () -> Unit)

    fun showConfirmation(onOk: () -> Unit, onCancel: () -> Unit)

    fun onPermissionGranted(onSuccess: () -> Unit)

    fun onPermissionDenied(onFail: () -> Unit)

    fun pickLocation(onSuccess: (String, String) -> Unit)

    fun showBarangayName(message: String)

    fun showChoiceDialog(onOpen: () -> Unit, onEnter: () -> Unit)

    fun searchAddress(query: String, onSuccess: (String, String) -> Unit)

    fun showCityName(message: String)

    fun showCityList(
        cities: List<Location2.City>,
        onSuccess: (Location2.City) -> Unit
    )

    fun showBarangayList(
        barangays: List<Location2.District>,
        onSuccess: (Location2.District) -> Unit
    )

    fun showErrorMessage(message: String)

    fun showLocationConfirmation(geoPoint: LatLng, selection: AddressSelection)

    fun showRetryDialog(message: String, onRetry: () -> Unit, onCancel: () -> Unit)
}
