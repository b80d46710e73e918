/*
 * Presenter that holds an optional AuthView and drops it on detach.
 */
package app.auth2

import app.mvp.Presenter
import javax.inject.Inject

class AuthPresenter
@Inject constructor(
): Presenter {

    var view: AuthView? = null

    override fun detachView() {
        this.view = null
    }

}
