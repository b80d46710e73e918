/*
 * Base activity that implements MvpView over LoadingActivity, with its dialogs held in
 * supportFragmentManager. showLoading keeps a single InfoDialog in infoDialog, and hideLoading
 * closes dialogs via dismissDialogs; showMessage hands off to showLoadingDialog. isDebounced adds
 * a one-second click debounce. startActivityForResult offers a callback form that registers a
 * one-shot launcher on the activity result registry.
 */
package net.tornerel.hungrily.feature.shared.mvp

import android.content.Intent
import android.os.SystemClock
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import ui.dialog.LoadingActivity
import app.ui.dialog.AlertDialogFragment
import app.ui.dialog.InfoDialog
import javax.inject.Inject
import app.common.ActionsView
import app.ui.text.ToastHelper
import viewutil.DialogLauncher
import app.mvp.MvpView

abstract class HungrilyActivity : LoadingActivity(), MvpView {
    companion object {
        /**
         * Minimum gap between two accepted clicks, in milliseconds of elapsedRealtime.
         */
        private const val CLICK_DEBOUNCE_DELAY = 1000L
    }

    @Inject
    lateinit var navigator: ActionsView


    /**
     * Time of the last accepted click; it starts at 0, so the first check passes once the device
     * has been up for more than a second.
     */
    private var lastClickTime = 0L

    override fun showLoading() {
        if (infoDialog == null) {
            infoDialog = InfoDialog().also {
                try {
                    // If show() throws, the dialog is handed to DialogLauncher.show under
                    // the same tag.
                    it.show(supportFragmentManager, "loading_dialog")
                } catch (e: Exception) {
                    DialogLauncher.show(
                        it, supportFragmentManager, "loading_dialog"
                    )
                }
            }
        }
    }

    override  fun showMessage(title: String?, message: String) {
       showLoadingDialog(title, message)
    }

    override fun showToast(type: ToastType, message: String) {
        when (type) {
            ToastType.WARNING -> ToastHelper.getInstance(this).showWarning(this, message, 1)
            ToastType.ERROR -> ToastHelper.getInstance(this).showError(this, message, 1)
            ToastType.SUCCESS -> ToastHelper.getInstance(this).showSuccess(this, message, 1)
            else -> {}
        }
    }

    /**
     * Returns true to swallow a click arriving under 1000 ms after the last accepted one. For
     * example, after a click accepted at 5000, a call at 5600 returns true and leaves
     * lastClickTime unchanged. A call at 6200 then returns false and records the new time, so
     * rejected clicks never extend the window.
     */
    fun isDebounced(): Boolean {
        val nowTime = SystemClock.elapsedRealtime()
        if (nowTime - lastClickTime < CLICK_DEBOUNCE_DELAY) {
            return true
        }
        lastClickTime = SystemClock.elapsedRealtime()
        return false
    }


    override fun showConfirmDialog(
        title: String,
        message: String,
        positiveTitle: String,
        onPositiveClicked: Function0<Unit>,
        negativeTitle: String,
        onNegativeClicked: Function0<Unit>
    ) {
        val fm = supportFragmentManager
        AlertDialogFragment().apply {
            this.title = title
            this.message = message
            isCancelable = false


            this.setConfirmButton(positiveTitle) { onPositiveClicked() }

            this.setCancelButton(negativeTitle) { onNegativeClicked() }

            DialogLauncher.show(
                this, fm, "dialog"
            )
        }
    }

    override fun showAlertDialog(
        title: String,
        message: String,
        buttonTitle: String,
        onButtonClicked: Function0<Unit>?
    ) {
        val fm = supportFragmentManager
        AlertDialogFragment().apply {
            this.title = title
            this.message = message
            isCancelable = false

            setConfirmButton(buttonTitle) { onButtonClicked?.invoke() }

            DialogLauncher.show(
                this, fm, "dialog"
            )
        }
    }

    override fun hideLoading() {
        dismissDialogs()
    }


    /**
     * Starts intent and hands its result code and data to onResult once it returns.
     */
    fun startActivityForResult(intent: Intent, onResult: (Int, Intent?) -> Unit) {
        // Declared as a nullable var first so the callback can reach the launcher that register
        // returns.
        var launcher: ActivityResultLauncher<Intent>? = null
        // The key includes uptimeMillis so each call registers under a fresh name.
        launcher = activityResultRegistry.register("result_${SystemClock.uptimeMillis()}",
            ActivityResultContracts.StartActivityForResult()) {
            // Unregisters on the first result, so each launcher serves one launch and does not
            // stay in the registry.
            launcher?.unregister()
            onResult(it.resultCode, it.data)
        }
        launcher.launch(intent)
    }
}
