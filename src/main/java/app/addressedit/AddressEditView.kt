/*
 * Contract for the screen that creates or edits an address. It covers loading, showing and hiding
 * the map, per-field errors, filling the form fields, moving the camera and closing.
 */
package app.addressedit

import app.location2.AddressSelection
import app.mvp.MvpView
import com.google.android.gms.maps.model.LatLng

interface AddressEditView: MvpView {
    fun hideLoading6()
    fun showMap()
    fun hideMap()
    fun showErrorMessage(message: String)
    fun showStreetError(message: String)
    fun showHouseAddressError(message: String)
    fun showLabelError(message: String)
    fun showLandmarkError(message: String)
    fun setLabel(label: String)
    fun setHouseAddress(houseAddress: String)
    fun setStreet(street: String)
    fun setNearbyLandmark(nearbyLandmark: String)
    fun fillAddress(houseAddress: String, street: String)
    fun moveCamera(latLng: LatLng)
    fun clearErrors()
    /**
     * Gives the view the chosen selection, its coordinates and a callback that takes both values.
     */
    fun confirmLocation(
        location: AddressSelection,
        latLng: LatLng,
        operation: ((AddressSelection, LatLng) -> Unit)
    )
    fun dismiss()
}
