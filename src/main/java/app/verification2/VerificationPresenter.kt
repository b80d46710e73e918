/*
 * Presenter holding an optional VerificationView along with a scope holder and a verification
 * service; detachView clears the view reference.
 */
package app.verification2

import app.errors.ScopeHolder
import app.mvp.Presenter
import app.service.VerificationService
import javax.inject.Inject

class VerificationPresenter @Inject constructor(
    val scopeProvider: ScopeHolder,
    val verificationService: VerificationService
) : Presenter {


    var view: VerificationView? = null

    companion object {
    }

    override fun detachView() {
        view = null
    }

}
