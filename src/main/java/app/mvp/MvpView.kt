package app.mvp

import net.tornerel.hungrily.feature.shared.mvp.ToastType

/**
 * What every screen shows on behalf of its presenter: loading, messages, toasts and dialogs.
 * HungrilyActivity, HGBaseFragment and HGBaseDialogFragment implement it.
 */
interface MvpView {
    fun showLoading() {}

    fun hideLoading() {}

    fun showMessage(title: String?, message: String)

    fun showToast(type: ToastType, message: String) {}

    fun showConfirmDialog(
        title: String = "",
        message: String,
        positiveTitle: String = "Retry",
        onPositiveClicked: Function0<Unit>,
        negativeTitle: String = "Cancel",
        onNegativeClicked: Function0<Unit> = {}
    )

    fun showAlertDialog(
        title: String = "",
        message: String,
        buttonTitle: String = "OK",
        onButtonClicked: Function0<Unit>? = null
    )
}
