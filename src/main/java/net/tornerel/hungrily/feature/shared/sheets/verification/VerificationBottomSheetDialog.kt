/*
 * A bottom sheet that serves as the view for a verification presenter. It inflates its layout,
 * wires clicks, attaches itself as presenter.view and asks the presenter to set up. From then on
 * the presenter drives it through VerificationView callbacks that toggle binding visibility, show
 * toasts or open child dialogs. A new mobile number entered in ChangeMobileNumberDialog goes back
 * to the presenter, and a loading dialog is held in a field between being shown and dismissed. On
 * dismissal the presenter's view is cleared, so later callbacks no longer reach the sheet.
 */
package net.tornerel.hungrily.feature.shared.sheets.verification

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.google.android.material.bottomsheet.BottomSheetDialog

import javax.inject.Inject

import app.address2.BottomSheetShowListener
import app.chucker.CallbackMultiplexer
import app.common.ActionsView
import app.listeners.ClickDispatcher
import app.network.setOnClick
import app.ui.text.ToastHelper
import app.verification.VerificationView

import binding.VerificationSheetBinding

import net.tornerel.hungrily.R
import net.tornerel.hungrily.api.toolbox.extension.formatPhoneNumber
import net.tornerel.hungrily.engine.services.HGVerificationService
import net.tornerel.hungrily.feature.shared.widgets.ChangeMobileNumberDialog

import ui.dialog.BaseBottomSheet
import app.ui.dialog.AlertDialogFragment
import app.ui.dialog.LoadingDialog

import viewutil.DialogLauncher

class VerificationBottomSheetDialog : BaseBottomSheet(), VerificationView {

    @Inject
    lateinit var presenter: VerificationBottomsheetPresenter


    @Inject
    lateinit var scopeProvider : ActionsView

    /**
     * Receives verification success; it stays null unless setListener is called, and while it is
     * null hideProgress does nothing.
     */
    internal var listener: DialogListener? = null
    lateinit var binding: VerificationSheetBinding

    private var changeMobileNumberDialog: ChangeMobileNumberDialog? = null
    /**
     * Kept from dismissSheet until showKeyboard dismisses it and resets the field to null.
     */
    private var loadingDialog: LoadingDialog? = null

    companion object{
        fun newInstance() = VerificationBottomSheetDialog()

    }

    /**
     * Of its two callbacks, this class invokes only onVerificationSuccess, from hideProgress.
     */
    interface DialogListener {

        fun onAction(context: Context, view: View)

        fun onVerificationSuccess()

    }

    override fun showMessageAndTitle(message: String?, title: String?) {
        // The number the user submits in this dialog is handed to presenter.onSubmitClicked; the
        // dialog goes on the activity's fragment manager under the tag dialog.
        changeMobileNumberDialog = ChangeMobileNumberDialog.newInstance(message, title)
        changeMobileNumberDialog?.onChangeMobileListener = object : ChangeMobileNumberDialog.OnChangeMobileListener {
            override fun onMobileNumberChanged(mobileNumber: String) {
                presenter.onSubmitClicked(mobileNumber)
            }
        }
        DialogLauncher.show(changeMobileNumberDialog!!, requireActivity().supportFragmentManager, "dialog")
    }

    override fun showPhoneNumber(message: String) {
        val alertDialog = AlertDialogFragment()
        alertDialog.title = "Sorry!"
        // Because it is not cancelable, the OK button is the way out, and it dismisses the whole
        // sheet rather than only the alert.
        alertDialog.setCancelable(false)
        alertDialog.setMessage(message)
        alertDialog.setConfirmButton(requireContext().getString(android.R.string.ok)) {
            dismissAllowingStateLoss()
        }
        DialogLauncher.show(alertDialog, childFragmentManager,"message_dialog")
    }

    override fun hideProgress() {
        listener?.onVerificationSuccess()
    }
    override fun dismissSheet() {
        loadingDialog = LoadingDialog.newInstance(null, "Changing mobile number...")
        try {
            DialogLauncher.show(loadingDialog!!, requireActivity().supportFragmentManager,  "loading_with_message_dialog")
        } catch (e: Exception) {
            DialogLauncher.show(loadingDialog!!, requireActivity().supportFragmentManager, "loading_with_message_dialog")
        }
    }

    override fun showResendButton() {
        binding.btnRetry.visibility = View.GONE
    }

    override fun hideResendButton() {
        binding.frameGroup.visibility = View.GONE
    }

    /**
     * Hides the content group; clearCode makes it visible again.
     */
    override fun showLoading() {
        binding.contentGroup.visibility = View.GONE
    }

    override fun onVerificationTimedOut() {
        binding.btnResendCode.visibility = View.VISIBLE
    }

    override fun enableInput() {
        binding.resendCodeText.visibility = View.VISIBLE
    }

    override fun showVerificationResult(onRetryClicked: () -> Unit) {
        binding.btnRetry.visibility = View.VISIBLE
        binding.btnRetry.setOnClick {
            onRetryClicked.invoke()
        }
    }

    override fun showError(message: String) {
        val toastHelper = ToastHelper.getInstance(requireContext())
        toastHelper.showSuccess(
            requireContext(),
            message,
            Toast.LENGTH_LONG
        )
    }

    override fun clearCode() {
        binding.contentGroup.visibility = View.VISIBLE
    }

    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        // Detaching here stops the presenter from calling into a sheet that is going away;
        // onDismiss does the same for other dismissal paths.
        presenter.view = null

    }

    override fun focusCodeField() {
        binding.btnResendCode.visibility = View.GONE
    }

    override fun onCountdownFinished() {

        binding.resendCodeText.visibility = View.INVISIBLE
    }

    override fun showSuccess() {
        binding.frameGroup.visibility = View.VISIBLE
    }

    fun handleClickEvents() {
        // resetTimer here dismisses the sheet, which also clears presenter.view.
        binding.btnClose.setOnClick { presenter.view?.resetTimer() }
        binding.btnResendCode.setOnClick {
            presenter.view?.hideResendButton()
            presenter.view?.showError("Requesting verification code...")
            (presenter.verificationService as HGVerificationService).setRemainingTime((3 * 60) * 1000L)
            presenter.requestVerificationCode()

        }

        // Both listeners receive this sheet as their target.
        binding.pinEntry.setOnPinEnteredListener(CallbackMultiplexer(this))
        binding.changeMobileText.setOnClickListener(ClickDispatcher(this))
    }

    fun setListener(listener: DialogListener?) {
        this.listener = listener
    }

    override fun resetTimer() {
        dismissAllowingStateLoss()
    }

    override fun showStatus(message: String) {
        val toastHelper = ToastHelper.getInstance(requireContext())
        toastHelper.showWarning(
            requireContext(),
            message,
            Toast.LENGTH_LONG
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast requires the base class to create a BottomSheetDialog; the show listener
        // receives both the dialog and this sheet.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener(BottomSheetShowListener(dialog, this))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        try {
            binding = VerificationSheetBinding.inflate(inflater)
            binding = VerificationSheetBinding.inflate(inflater)
            // The resend and retry buttons start hidden; onVerificationTimedOut and
            // showVerificationResult reveal them.
            binding.btnResendCode.visibility = View.GONE
            binding.btnRetry.visibility = View.GONE
            handleClickEvents()
            // The view must be attached before setup, because setup can call back into these view
            // methods; handleClickEvents must run after inflation because it reads binding.
            presenter.view = this
            presenter.setupVerificationBottomsheet()

        } catch (ex: Exception) {
            // Any exception during setup is rethrown as an IllegalStateException with this fixed
            // message.
            throw IllegalStateException("No arguments found when starting this VerificationBottomsheetDialog.")
        }
        return binding.root
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        presenter.view = null
    }

    override fun showKeyboard() {
        if (loadingDialog != null) {
            loadingDialog?.dismissAllowingStateLoss()
        }
        loadingDialog = null
    }

    override fun showRemainingTime(remainingTime: String) {
        // When the fragment has no view yet, the context chain yields null and the text is
        // cleared.
        binding.resendCodeText.text = view?.context?.getString(R.string.verificationbottomsheet_resend_code_in, remainingTime)

    }

    override fun showHint(mobilePhone: String) {
        // Unlike showCode, this passes the number through formatPhoneNumber before inserting it
        // into the details string.
        binding.verificationDetailsText.text = getString(R.string.verificationbottomsheet_details, mobilePhone.formatPhoneNumber())
    }

    override fun showCode(mobileNumber: String) {
        binding.verificationDetailsText.text = requireContext().getString(R.string.verificationbottomsheet_details, mobileNumber)
    }
}
