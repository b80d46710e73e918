/*
 * Collects the sign-up form from five fields and checks it on the spot. A valid form goes to a
 * set-password activity through an activity-result contract, and that activity's outcome becomes
 * this screen's activity result. The flow object is shared: the contract is built around it when
 * the fragment is created, and the click handler stores the form in it just before launching. The
 * presenter is attached in onViewCreated and detached in onDestroyView. It can fill the fields
 * through showForm and mark errors through the show-error methods.
 */
package net.tornerel.module.feature.authentication.signup

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.network.setOnClick
import app.util2.RegexUtils
import databinding.SignUpFragmentBinding
import javax.inject.Inject
import net.tornerel.hungrily.feature.shared.mvp.HGBaseFragment
import net.tornerel.hungrily.feature.shared.mvp.ToastType
import net.tornerel.module.feature.authentication.AuthenticationContract
import net.tornerel.module.feature.authentication.SignUpFlowContract
import signup.SignUpForm
import signup.SignUpPresenter
import signup.SignUpView

/**
 * Sign-up tab of AuthenticationActivity: name, suffix, mobile number and birthday. A valid form goes
 * on to SetPasswordForSignUpActivity, which registers and then verifies the number. Written from
 * SignUpPresenter, SignUpView, SignUpForm, SignUpFlowContract and the sign-up subcomponent in
 * ApplicationComponent.12.
 */
class SignUpFragment : HGBaseFragment(), SignUpView {

    /**
     * Must be injected before onViewCreated, which calls setView on it.
     */
    @Inject
    lateinit var presenter: SignUpPresenter

    /**
     * Inflated on first access in onCreateView. Because it is lazy, a recreated view gets the same
     * view objects back.
     */
    private val binding by lazy {
        SignUpFragmentBinding.inflate(layoutInflater)
    }

    /**
     * The flow's form is set just before each launch; the launcher is registered with it while the
     * fragment is created, as registerForActivityResult requires.
     */
    private val setPasswordFlow = SignUpFlowContract.Flow2.SetPasswordFlow()

    /**
     * Registered in a field initializer, which runs while the fragment is constructed, before it
     * is created.
     */
    private val signUpLauncher = registerForActivityResult(SignUpFlowContract(setPasswordFlow)) { result ->
        when (result) {
            // Success, cancel and need-verification each finish the host activity with the
            // matching result placed under KEY_RESULT.
            SignUpFlowContract.Result.SUCCESS -> finishWith(AuthenticationContract.Result.SUCCESS)
            SignUpFlowContract.Result.CANCELED -> finishWith(AuthenticationContract.Result.CANCELED)
            // Back from the password screen: the form stays as it was sent.
            SignUpFlowContract.Result.SET_PASSWORD_CANCEL -> requireActivity().setResult(Activity.RESULT_OK)
            SignUpFlowContract.Result.NEED_VERIFICATION -> finishWith(AuthenticationContract.Result.NEED_VERIFICATION)
        }
    }

    /**
     * Ignores the given inflater and container and returns the root of the lazily inflated
     * binding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter gets this view before any click can reach the button.
        presenter.setView(this)

        binding.btnSignUp.setOnClick {
            // Every field is trimmed and a blank suffix becomes null. The password stays empty at
            // this step. isBirthdayRequired is true only when a birthday was typed, so an empty
            // birthday passes isValid.
            val form = SignUpForm(
                firstName = binding.etFirstName.text.toString().trim(),
                lastName = binding.etLastName.text.toString().trim(),
                suffix = binding.etSuffix.text.toString().trim().ifBlank { null },
                mobileNumber = binding.etMobileNumber.text.toString().trim(),
                birthday = binding.etBirthday.text.toString().trim(),
                password = "",
                isBirthdayRequired = binding.etBirthday.text.isNotBlank()
            )
            // An invalid form stays on screen with its errors shown, and nothing is launched.
            if (isValid(form)) {
                // Stored on the shared flow right before launch, since the contract was built
                // around that object.
                setPasswordFlow.signUpForm = form
                signUpLauncher.launch(Unit)
            }
        }
    }

    /**
     * Every field gets its error at once; the phone takes the same ten digits starting with 9 as
     * the log in and forgot-password screens.
     */
    private fun isValid(form: SignUpForm): Boolean {
        // valid only ever goes from true to false, so all three checks run and each field shows
        // its own error in the same pass.
        var valid = true
        if (form.firstName.isBlank() || form.lastName.isBlank()) {
            showNameError("This field is required")
            valid = false
        }
        // A blank number gets the required message. Otherwise the pattern needs a 9 followed by
        // exactly nine digits: 9171234567 passes, while 09171234567 fails because it starts with 0
        // and has eleven digits.
        if (form.mobileNumber.isBlank()) {
            showPhoneError("This field is required")
            valid = false
        } else if (!RegexUtils.matches("^9\\d{9}$", form.mobileNumber)) {
            showPhoneError("Invalid mobile number")
            valid = false
        }
        // Checked only when a birthday was typed. An empty birthday is accepted as it is.
        if (form.isBirthdayRequired && !form.isBirthdayValid()) {
            showBirthdayError("Invalid birthday")
            valid = false
        }
        return valid
    }

    private fun finishWith(result: AuthenticationContract.Result) {
        // Always sends RESULT_OK. The real outcome travels as the enum extra under KEY_RESULT, so
        // the caller must read the extra rather than the result code.
        requireActivity().setResult(Activity.RESULT_OK, Intent().putExtra(AuthenticationContract.Result.KEY_RESULT, result))
        requireActivity().finish()
    }

    override fun navigateBack() {
        requireActivity().finish()
    }

    override fun showBirthdayError(string: String) {
        binding.etBirthday.error = string
    }

    override fun showNameError(string: String) {
        // Only the name fields that are blank get the error, so a filled first name stays clear
        // when only the last name is missing.
        if (binding.etFirstName.text.isBlank()) binding.etFirstName.error = string
        if (binding.etLastName.text.isBlank()) binding.etLastName.error = string
    }

    override fun showPhoneError(string: String) {
        binding.etMobileNumber.error = string
    }

    override fun showEmailError(string: String) {
        // No email field is bound on this screen, so the message goes to an error toast.
        showToast(ToastType.ERROR, string)
    }

    override fun showForm(mInitialSignUpForm: SignUpForm) {
        binding.etFirstName.setText(mInitialSignUpForm.firstName)
        binding.etLastName.setText(mInitialSignUpForm.lastName)
        // A null suffix shows as an empty field, the reverse of the click handler turning a blank
        // suffix into null.
        binding.etSuffix.setText(mInitialSignUpForm.suffix ?: "")
        binding.etMobileNumber.setText(mInitialSignUpForm.mobileNumber)
        binding.etBirthday.setText(mInitialSignUpForm.birthday)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with setView in onViewCreated, so the presenter holds no view while the fragment
        // has none.
        presenter.detachView()
    }
}
