/*
 * Holds the sign-up view from setView until detachView and has no other logic.
 */
package signup

import app.mvp.Presenter
import javax.inject.Inject

class SignUpPresenter @Inject constructor() : Presenter {
    private var view: SignUpView? = null

    override fun detachView() {
        view = null
    }

    fun setView(view: SignUpView) {
        this.view = view
    }

    companion object {
    }
}
