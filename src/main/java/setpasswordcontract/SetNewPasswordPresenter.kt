package setpasswordcontract

import app.mvp.Presenter
import javax.inject.Inject

/**
 * Holds the new-password screen while it is attached; the screen checks the fields itself and
 * reaches its own callbacks through view.
 */
class SetNewPasswordPresenter @Inject constructor() : Presenter {

    var view: SetNewPasswordView? = null

    override fun detachView() {
        view = null
    }
}
