/*
 * Runs the sign-up phone verification screen. It loads the profile, requests and resends
 * verification codes, checks a six-digit code and drives a countdown on the attached view. Each
 * action launches a coroutine on the injected scope and reports progress or errors through the
 * nullable view, so after detachView the UI calls are skipped. setup must run first because it
 * sets the lateinit profile. A stored date makes the presenter report Result2.Idle to the
 * verification service the first time it runs on a new calendar day.
 */
package net.tornerel.module.feature.authentication.verification

import app.cart.events.ProfileService
import app.errors.ErrorMessages
import app.errors.ScopeHolder
import app.eventbus.EventPublisher
import app.mvp.Presenter
import app.profile.Profile
import app.result.Result2
import app.service.VerificationService
import app.qualefen.state.ClosedState
import feature.welcome.nav.WelcomeNavigator
import javax.inject.Inject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.androidtoolbox.exception.TornerelHttpRequestException
import net.tornerel.hungrily.engine.services.HGVerificationService
import net.tornerel.hungrily.feature.shared.mvp.ToastType

class VerificationForSignUpPresenter @Inject constructor(val profileService: ProfileService, val scopeProvider: ScopeHolder, val verificationService: VerificationService, val eventBusPublisher: EventPublisher) : Presenter {

    var view: WelcomeNavigator? = null
    /**
     * Set in setup; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var profile: Profile

    override fun detachView() {
        view = null
    }

    /**
     * Requests a code for the new number first; the profile, countdown and service state change
     * only if that request succeeds.
     */
    fun onSubmitClicked(mobileNumber: String){
        scopeProvider.scope.launch {

            view?.showMessage("Please wait", "Changing mobile number...")

            delay(500)

            try {
                profileService.requestVerificationCode(mobileNumber)
                // Replaced only after the request succeeds, so a failure keeps the old number.
                profile = profile.copy(mobilePhone = mobileNumber)

                verificationService.reportVerificationResult(Result2.Idle)

                view?.showMessage(profile.mobilePhone)
                resetTimeBaseOnDate()
                view?.startAnimation()
                // 3 * 60 * 1000 = 180000 ms, the same full-length value requestVerificationCode
                // compares against.
                view?.setDelay(3 * 60 * 1000)
                requestVerificationCode()
                view?.hideLoading()
            }catch (e: TornerelException){

                // HTTP failures show the entered number as the title with the error text; other
                // TornerelExceptions show an error toast.
                if(e is TornerelHttpRequestException){
                    view?.showTitleAndMessage(mobileNumber, ErrorMessages.toErrorMessage(e))
                }
                else{
                    view?.showToast(ToastType.ERROR, ErrorMessages.toErrorMessage(e))
                }
                view?.hideLoading()
            }
        }
    }

    fun onVerifyClicked(code: String){

        // The length check alone rejects empty input; isBlank also rejects six spaces, while "12
        // 456" still passes.
        if(code.length == 6 && !code.isBlank()){
            view?.showMessage("Please wait", "Verifying mobile number...")
            scopeProvider.scope.launch {
                try {
                    // If this throws, the publish and both reports below are skipped.
                    profileService.validateVerificationCode(code, profile.id)

                    eventBusPublisher.publish(ClosedState())
                    verificationService.notifyVerificationResult(Result2.Idle)
                    verificationService.reportVerificationResult(Result2.Idle)

                    view?.hideLoading()
                    view?.onContinue()
                }catch (e: TornerelException) {
                    view?.hideLoading()
                    view?.showToast(ToastType.ERROR, ErrorMessages.toErrorMessage(e))
                }
            }
        }
        else{
            view?.openPage("Please input verification code")
        }
    }

    fun requestVerificationCode(){

        view?.showMessage("Please wait", "Requesting verification code...")

        scopeProvider.scope.launch {

            try {

                // A new code is only requested while the countdown is still at its full length
                if(verificationService.getRemainingTime() == 180000L) {
                    profileService.requestVerificationCode(profile.mobilePhone)
                }
                view?.hideLoading()
                view?.dismiss()
                view?.startAnimation()
                // Uses the service's remaining time, so a countdown already in progress resumes
                // instead of restarting at three minutes.
                view?.setDelay(verificationService.getRemainingTime())
            }catch (e: TornerelException){
                view?.hideLoading()
                // The positive button retries through onResendCodeClicked, which requests a code
                // whatever the remaining time.
                view?.showConfirmDialog(message = ErrorMessages.toErrorMessage(e), onPositiveClicked = {  this@VerificationForSignUpPresenter.onResendCodeClicked() }, onNegativeClicked = {  })
            }
        }
    }

    fun setup(){
        scopeProvider.scope.launch {
            view?.hide()
            profile = profileService.loadProfile()

            view?.showMessage(profile.mobilePhone)

            // resetTimeBaseOnDate launches its own coroutine, so requestVerificationCode does not
            // wait for the date check to finish.
            resetTimeBaseOnDate()

            requestVerificationCode()
        }
    }

    fun onResendCodeClicked(){
        scopeProvider.scope.launch {
        view?.showMessage("Please wait", "Requesting verification code...")
        try {
            profileService.requestVerificationCode(profile.mobilePhone)
            view?.hideLoading()
            view?.dismiss()
            // A resend always restarts the full 180000 ms countdown.
            view?.setDelay(3 * 60 * 1000)
            view?.startAnimation()
        }
        catch (e:TornerelException){
            view?.hideLoading()
            // Each positive click retries again, so retries can repeat for as long as requests
            // keep failing.
            view?.showConfirmDialog(message = ErrorMessages.toErrorMessage(e), onPositiveClicked = { onResendCodeClicked() }, onNegativeClicked =  {})
        }
        }
    }

    /**
     * Formats today as yyyy-MM-dd and compares it with the stored date, using the literal default
     * when nothing is stored. On a mismatch it stores today and reports Idle; on the same day it
     * does nothing.
     */
    fun resetTimeBaseOnDate(){
        scopeProvider.scope.launch {
            val time = Calendar.getInstance().time
            val currentDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(time)

            // The cast throws ClassCastException if any other VerificationService implementation
            // is injected.
            if(currentDate != (verificationService as HGVerificationService).verification.preferences.getString(KEY_ATTEMPTED_DATE_VERIFICATION, "2020-12-12")){
                (verificationService as HGVerificationService).verification.preferences.putString(KEY_ATTEMPTED_DATE_VERIFICATION, currentDate)
                verificationService.reportVerificationResult(Result2.Idle)
            }
        }
    }

    companion object{
        /**
         * Preferences key for the last date the daily check stored.
         */
        const val KEY_ATTEMPTED_DATE_VERIFICATION = "key_attempted_date_verification"
    }
}
