package feature.welcome

import address4.City
import address4.Province
import app.mvp.MvpView

interface WelcomeView : MvpView {
    fun hideLoading18()
    fun showLogoutDialog()
    fun showBannedDialog()
    fun finishWelcome()
    fun showPermissionRequest(onAllow: () -> Unit)
    fun setProgress(progress: Float)
    /**
     * Takes display names, but onCarryOver is called back with Province and City objects.
     */
    fun showPreSelectedLocation(
        provinceName: String,
        cityName: String,
        onCarryOver: (Province, City) -> Unit
    )
}
