/*
 * Shows the login form and wires it to an injected presenter. Button clicks and the keyboard's
 * done action go to the presenter, which answers through the LoginView callbacks here to show
 * field errors, clear the password, open a banned-account dialog or leave the screen. The
 * presenter holds this fragment as its view only between onViewCreated and onDestroyView.
 */
package net.tornerel.module.feature.authentication.login

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import app.binding3.LoginFormBinding
import app.navigation2.ResultForwarder
import app.navigation2.SelectLocationLauncher
import app.network.setOnClick
import app.login.LoginEditorActionListener
import app.login.LoginPresenter
import app.login.LoginView
import javax.inject.Inject
import net.tornerel.hungrily.R
import net.tornerel.hungrily.feature.shared.mvp.HGBaseFragment
import net.tornerel.hungrily.feature.shared.widgets.BannedDialog
import net.tornerel.module.feature.authentication.AuthenticationContract
import viewutil.showDialog

class LoginFragment : HGBaseFragment(), LoginView {

    @Inject
    lateinit var presenter: LoginPresenter
    @Inject
    lateinit var selectLocationNavCommand: SelectLocationLauncher

    /**
     * Inflated with no parent and not attached. It is created on first access, which is the
     * onCreateView call, and kept for the life of this fragment instance.
     */
    val binding by lazy {
        LoginFormBinding.bind(layoutInflater.inflate(R.layout.authentication_login_fragment, null, false))
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun navigateToSelectLocation() {
        selectLocationNavCommand.launchSelectLocation(null) { }
    }

    override fun clearPassword() {
        binding.secondInput.editText.setText("")
    }

    override fun navigateToHome() {
        val data = Intent().apply {
            putExtra("key_result", AuthenticationContract.Result.SUCCESS)
        }
        // The result is set before finish so the calling activity receives OK with the success
        // extra; dismiss below finishes without setting any result.
        requireActivity().setResult(Activity.RESULT_OK, data)
        requireActivity().finish()
    }

    override fun dismiss() {
        requireActivity().finish()
    }

    override fun showBannedDialog() {
        BannedDialog().apply {
            // Set before the dialog is shown, so the user cannot cancel it.
            isCancelable = false
            setOnTermsClick {
                this@LoginFragment.navigator.onCreate()
            }
            setOnEmailClick { emailAddress ->
                this@LoginFragment.navigator.showAlert(emailAddress, "Hungrily Banned Account Inquiry")
            }
        }.also {
            it.showDialog(childFragmentManager, "banned_dialog")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view is assigned before setup so any callback that setup makes can reach this
        // fragment.
        presenter.view = this
        presenter.setup()
        selectLocationNavCommand.launcher = registerForActivityResult(
                SelectLocationLauncher.SelectLocationContract(),
                ResultForwarder(selectLocationNavCommand, 0)
        )
        binding.run {
            // Gives the password field a done action, which the listener set below handles.
            secondInput.editText.imeOptions = EditorInfo.IME_ACTION_DONE
            secondaryButton.setOnClick {
                // Sends the current text of both fields, mobile first and password second,
                // matching the fields used by showMobileError and showPasswordError.
                presenter.login(firstInput.text.toString(), secondInput.text.toString())
            }
            primaryButton.setOnClick { presenter.view?.clearFields() }
            secondInput.editText.setOnEditorActionListener(LoginEditorActionListener(this@LoginFragment))
        }
    }

    override fun showPasswordError(message: String?) {
        binding.secondInput.setError(message)
    }

    override fun clearFields() {
        navigator.refresh()
    }

    override fun showMobileError(message: String?) {
        binding.firstInput.setError(message)
    }

    @SuppressLint("MissingSuperCall")
    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the presenter no longer holds this fragment once its view is destroyed.
        presenter.view = null
    }

    companion object {
        const val NO_RESULT = 0
    }
}
