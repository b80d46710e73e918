/*
 * Contract a map screen implements so a presenter can drive it: geocode a query, set title and
 * subtitle, move the camera, draw routes and show places.
 */
package map

import app.address.model.AddressType
import app.mvp.MvpView

interface MapView : MvpView {
    fun fetchAddress(query: String, listener: () -> Unit)
    fun showSubtitle(title: String)
    fun showTitle(title: String)
    fun moveCamera(latitde: Double, longitude: Double)
    fun hideMarker()
    fun showMessage(untrack: String)
    fun showRoute(origin: String?, destination: String?)
    fun clearMap()
    fun showPlace(address: AddressType)
}
