package businessdetails

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import app.errors.ErrorMessages
import app.service.MerchantService
import app.service.SupportService
import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.hungrily.engine.services.HGMerchantService
import net.tornerel.hungrily.engine.services.HGSupportService
import net.tornerel.hungrily.feature.shared.mvp.ToastType

class BusinessDetailsPresenter(
    private val merchantService: MerchantService,
    private val supportService: SupportService
) {
    private var view: BusinessDetailsView? = null
    private var overview: BusinessDetailsOverview? = null

    private suspend fun onAccountIdLoaded(id: Int) {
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
                // setSpan marks data.title itself, so the bold span stays on that object.
                // EXCLUSIVE_EXCLUSIVE keeps the appended description from inheriting the bold.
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
            view?.showToast(ToastType.ERROR, ErrorMessages.instance.toErrorMessage(error))
            view?.dismiss()
        }
    }
}
