package feature.welcome

import address4.City
import address4.Province
import app.mvp.MvpView

interface WelcomeView : MvpView {
    fun hideGetStartedButton()
    fun showLogoutDialog()
    fun showBannedDialog()
    fun finishWelcome()
    fun showPermissionRequest(onAllow: () -> Unit)
    fun setProgress(progress: Float)
    /**
     * Takes the codes to preselect, and onSelected is called back with Province and City objects.
     */
    fun navigateToSelectLocations(
        provinceCode: String?,
        cityCode: String?,
        onSelected: (Province, City) -> Unit
    )
}
