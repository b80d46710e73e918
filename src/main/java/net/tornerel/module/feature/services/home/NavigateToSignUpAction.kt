/*
 * Callback that runs the presenter's required refresh, then shows the launch posters.
 */
package net.tornerel.module.feature.services.home

class NavigateToSignUpAction(private val presenter: ServicesHomePresenter) : () -> Unit {

    override fun invoke() {
        presenter.performRequiredRefresh()
        presenter.showLaunchPosters()
    }
}
