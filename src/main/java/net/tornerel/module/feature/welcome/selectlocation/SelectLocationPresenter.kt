/*
 * Drives the location picker: it loads catalog categories, groups them by province for the view,
 * and on a selection fetches a guest token for the chosen province and city. All work runs as
 * coroutines in the scope from ScopeHolder. Every UI update goes through the nullable view, so
 * once detachView has run, results are silently dropped. Each TornerelException is turned into
 * text with ErrorMessages. Retry dialogs call the same method again with the same arguments.
 */
package net.tornerel.module.feature.welcome.selectlocation

import address4.City
import address4.Province
import app.errors.ErrorMessages
import app.errors.ScopeHolder
import app.mvp.Presenter
import app.region.LocationSelectionListener
import app.region.RegionGrouper
import app.service.BooleanFlagStore
import app.service.CatalogRepository
import service.ServiceAreaService
import app.service.SlackService
import app.session3.SessionState
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.hungrily.engine.core.authentication.domain.FetchGuestTokenUseCase
import net.tornerel.hungrily.engine.services.HGServiceAreaService
import servicearea.ServiceAreaCityFlexiItem
import servicearea.ServiceAreaProvinceFlexiItem

class SelectLocationPresenter @Inject constructor(
    private val scopeProvider: ScopeHolder,
    private val locationService: CatalogRepository,
    private val sessionService: BooleanFlagStore,
    private val slackService: SlackService,
    private val serviceAreaService: ServiceAreaService
) : Presenter {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Attached from outside; null means detached, and every call site uses a safe call so late
     * coroutine results do nothing.
     */
    var view: LocationSelectionListener? = null

    override fun detachView() {
        this.view = null
    }

    /** Sends the areas from the suggest-your-area dialog to the team; a failure offers a retry. */
    fun onSuggestArea(city: String, barangay: String) {
        scopeProvider.scope.launch {
            try {
                // Only TornerelException is caught here, so any other failure propagates to the
                // launching scope.
                slackService.sendRecommendedLocation(city, barangay)
            } catch (e: TornerelException) {
                view?.showConfirmDialog(
                    message = with(ErrorMessages) { e.toErrorMessage() },
                    onPositiveClicked = { onSuggestArea(city, barangay) },
                    onNegativeClicked = {}
                )
            }
        }
    }

    fun setup() {
        view?.let {
            // Shown before launching, so the message is up before the coroutine runs.
            it.showMessage(title = "Please wait", message = "Loading locations…")
        }
        scopeProvider.scope.launch {
            try {
                val categories = locationService.getCategories()
                // RegionGrouper supplies groupByProvince as an extension, brought into scope by
                // with.
                val flexiCities = with(RegionGrouper) { categories.groupByProvince() }
                view?.showCities(flexiCities)
                view?.hideLoading()
            } catch (e: TornerelException) {
                view?.hideLoading()
                // Missing data gets a plain error with no retry. Any other TornerelException offers a
                // dialog whose OK re-runs the whole load.
                if (e is TornerelDataNotAvailableException) {
                    view?.showError()
                } else {
                    view?.showConfirmDialog(
                        message = with(ErrorMessages) { e.toErrorMessage() },
                        onPositiveClicked = { setup() },
                        onNegativeClicked = {
                            scopeProvider.scope.launch {
                                // Checked in a new coroutine because the callback itself is not
                                // suspending; when the flag is true the screen stays and only the
                                // selection is cleared, otherwise the screen is dismissed.
                                if (sessionService.isAvailable())
                                    view?.clearSelection()
                                else
                                    view?.dismiss()
                            }
                        }
                    )
                }
            }
        }
    }

    fun onLocationSelected(city: ServiceAreaCityFlexiItem, province: ServiceAreaProvinceFlexiItem) {
        scopeProvider.scope.launch {
            view?.showLoading()
            try {
                val areaProvince = Province(province.name, province.code)
                val areaCity = City(city.name, city.code)
                // The cast exposes the session and guest-token use cases, which the
                // ServiceAreaService type does not provide.
                val service = serviceAreaService as HGServiceAreaService

                // A pending session aborts the selection here. IllegalStateException is not a
                // TornerelException, so the catch below shows no retry dialog for it.
                if (service.getHungrilySessionUseCase.execute(Unit)
                        .session is SessionState.SignedIn.Pending
                ) throw IllegalStateException("Only call this if you don't have session")

                // The city is highlighted only after this call returns; if it throws, the catch
                // below runs instead.
                service.fetchGuestTokenUseCase.invoke(FetchGuestTokenUseCase.Param(areaProvince, areaCity))

                // Holds the loading indicator for a further 300 ms after the token call returns,
                // before hiding it.
                delay(300)

                view?.hideLoading()
                view?.highlightCity(city, province)

            } catch (e: TornerelException) {
                view?.hideLoading()
                // Retry repeats the selection with the same items, while cancel clears the
                // selection directly, without a coroutine.
                view?.showConfirmDialog(
                    message = with(ErrorMessages) { e.toErrorMessage() },
                    onPositiveClicked = { onLocationSelected(city, province) },
                    onNegativeClicked = {
                        view?.clearSelection()
                    }
                )
            } catch (e: IllegalStateException) {
                // The pending-session abort ends here, with no highlight and no dialog.
                view?.hideLoading()
            }
        }
    }
}
