/*
 * Holds an injected scope holder and password-change service, plus a nullable view that callers
 * set and detachView clears.
 */
package account

import app.errors.ScopeHolder
import app.mvp.Presenter
import app.service.ChangePasswordService
import javax.inject.Inject

class ChangePasswordPresenter @Inject constructor(
        val scopeProvider: ScopeHolder,
        val changePasswordService: ChangePasswordService
) : Presenter {

    var view: ChangePasswordView? = null

    override fun detachView() {
        view = null
    }
}
