package app.region

import app.mvp.MvpView
import servicearea.ServiceAreaCityFlexiItem
import servicearea.ServiceAreaFlexiItem
import servicearea.ServiceAreaProvinceFlexiItem

/**
 * View for selecting a location
 */
interface LocationSelectionListener : MvpView {

    /**
     * Dismiss the view
     */
    fun dismiss()

    /**
     * Clear item selection
     */
    fun clearSelection()

    /**
     * Change highlighted city

     * @param city item that will be highlighted
     * @param province province item of the city
     */
    fun highlightCity(city: ServiceAreaCityFlexiItem,
                      province: ServiceAreaProvinceFlexiItem)

    /**
     * Display city list

     * @param list list of province and city items
     */
    fun showCities(list: List<ServiceAreaFlexiItem>)

    /**
     * Show error
     */
    fun showError()
}
