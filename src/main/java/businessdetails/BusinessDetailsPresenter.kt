/*
 * Loads a merchant's business details for an account id and pushes them to an attached view. The
 * view is set elsewhere through its public field and cleared by detachView. Every view call is
 * null-safe, so a detached view simply receives nothing. onAccountIdLoaded launches a coroutine in
 * the holder's scope that fetches the merchant, then the support contact, and converts both into
 * an overview. It stores that overview and feeds its parts to the view in a fixed order.
 */
package businessdetails

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import app.errors.ErrorMessages.toErrorMessage
import app.errors.ScopeHolder
import app.mvp.Presenter
import app.service.MerchantService
import app.service.SupportService
import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.hungrily.engine.services.HGMerchantService
import net.tornerel.hungrily.engine.services.HGSupportService
import net.tornerel.hungrily.feature.shared.mvp.ToastType
import javax.inject.Inject
import kotlinx.coroutines.launch
import net.tornerel.module.feature.businessdetails.BusinessDetailsOverview

class BusinessDetailsPresenter @Inject constructor(
    @JvmField val merchantService: MerchantService,
    @JvmField val scopeProvider: ScopeHolder,
    @JvmField val supportService: SupportService
) : Presenter {

    @JvmField
    var view: BusinessDetailsView? = null
    /**
     * Holds the last successfully converted overview; each load replaces it, and it stays null
     * until the first conversion succeeds.
     */
    @JvmField
    var overview : BusinessDetailsOverview? = null

    override fun detachView() {
        view = null
    }

    /**
     * Returns the launched Job, so the caller can cancel this load through it or through the
     * holder's scope.
     */
    fun onAccountIdLoaded(id: Int) = scopeProvider.scope.launch {
        try {
            view?.showMessage("Please wait", "Loading details...")

            /** merchant service */
            val merchant = (merchantService as HGMerchantService).loadById(id)
            /** support service */
            val supportContact = (supportService as HGSupportService).fetchSupportContact()

            // The casts above require the HG implementations. Any other service type throws
            // ClassCastException, which the TornerelException handler below does not catch.
            val convertOverview = BusinessDetailsOverview.toGeneralOverView(merchant, supportContact)

            overview = convertOverview

            view?.showName(overview?.logoUrl)
            view?.showDialog(overview!!.businessName, overview!!.tagLine)
            view?.let { detailsView ->
                val data = overview!!.openingInfo
                // Bolds the full length of the title in place, on the title object itself, then
                // appends it before the unstyled description, so the built text reads the title
                // followed directly by the description.
                val builder = SpannableStringBuilder().also { builder ->
                    data.title.setSpan(
                        StyleSpan(Typeface.BOLD),
                        0,
                        data.title.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    builder.append(data.title)
                    builder.append(data.description)
                }
                detailsView.showDescription(builder)
            }
            view?.showWebsite(overview!!.address)
            view?.showLocation(overview?.coordinates?.latitude, overview?.coordinates?.longitude)
            view?.showRetry()
            view?.showPhone(overview!!.description)

            view?.showOverview(overview!!)
            view?.navigateBack()
            view?.hideLoading()
        } catch (error: TornerelException) {
            // Only TornerelException is handled: loading is hidden, the mapped message is shown as an
            // error toast, and the view is dismissed.
            view?.hideLoading()
            view?.showToast(ToastType.ERROR, error.toErrorMessage())
            view?.dismiss()
        }
    }
}
