/*
 * Display callbacks a presenter uses for one business's details: name, contact fields, styled
 * description, map location and overview, plus retry, a dialog and back navigation.
 */
package businessdetails

import android.text.SpannableStringBuilder
import app.mvp.MvpView
import net.tornerel.module.feature.businessdetails.BusinessDetailsOverview

interface BusinessDetailsView : MvpView {

    fun hideLoading10()

    fun showName(name: String?)

    fun showMessage(code: String?)

    fun showAddress(address: String)

    fun showWebsite(website: String?)

    fun showPhone(phone: String?)

    fun showDescription(description: SpannableStringBuilder)

    /**
     * Both coordinates are nullable, so implementations must cope with a missing value.
     */
    fun showLocation(latitude: Double?, longitude: Double?)

    fun showDialog(phone: String, name: String)
    fun navigateBack()
    fun showRetry()
    fun dismiss()
    fun showOverview(data: BusinessDetailsOverview)
}
