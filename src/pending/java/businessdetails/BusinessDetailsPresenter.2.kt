package businessdetails

import app.errors.ScopeHolder
import app.mvp.Presenter
import app.service.MerchantService
import app.service.SupportService
import javax.inject.Inject
import net.tornerel.module.feature.businessdetails.BusinessDetailsOverview

class BusinessDetailsPresenter @Inject constructor(
    @JvmField val merchantService: MerchantService,
    @JvmField val scopeProvider: ScopeHolder,
    @JvmField val supportService: SupportService
) : Presenter {

    /**
     * view becomes null on detach, so callers must null-check it before use.
     */
    @JvmField
    var view: BusinessDetailsView? = null
    @JvmField
    var overview : BusinessDetailsOverview? = null

    /**
     * Only view is cleared here; overview survives detach.
     */
    override fun detachView() {
        view = null
    }
}
