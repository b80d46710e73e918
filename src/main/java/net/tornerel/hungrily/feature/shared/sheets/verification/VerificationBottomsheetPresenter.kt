/*
 * Presenter for a phone-verification bottom sheet that loads the profile, requests a one-time
 * code, runs a countdown, checks the entered PIN and lets the user switch to a new mobile number.
 * setupVerificationBottomsheet must run first, because every other path reads the lateinit profile
 * it assigns. requestVerificationCode runs in the injected scope, while the other methods launch
 * in the presenter's own Main-thread scope. Each method pushes UI changes through the nullable
 * view and reports progress through the verification service and the event publisher.
 */
package net.tornerel.hungrily.feature.shared.sheets.verification

import com.alimuzaffar.lib.pin.PinEntryEditText
import app.cart.events.ProfileService
import app.eventbus.EventPublisher
import app.errors.ErrorMessages
import app.errors.ScopeHolder
import app.profile.Profile
import app.result.Result2
import app.service.VerificationService
import app.qualefen.state.ClosedState
import app.qualefen.state.SuccessState
import app.verification.VerificationCountDownTimer
import app.verification.VerificationView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.androidtoolbox.exception.TornerelHttpRequestException
import net.tornerel.hungrily.api.toolbox.extension.formatPhoneNumber
import net.tornerel.hungrily.engine.services.HGProfileService
import net.tornerel.hungrily.engine.services.HGVerificationService

class VerificationBottomsheetPresenter @Inject constructor(
    private val profileService: ProfileService,
    private val scopeProvider: ScopeHolder,
    val verificationService: VerificationService,
    private val eventBusPublisher: EventPublisher
) : CoroutineScope {
    /**
     * Every view call uses ?., so when no view is attached the UI updates are skipped and the
     * service calls still run.
     */
    @JvmField
    var view: VerificationView? = null
    lateinit var profile: Profile
    /**
     * With a SupervisorJob, one failed coroutine launched in this scope does not cancel the
     * others.
     */
    private val supervisorJob = SupervisorJob()
    override val coroutineContext: CoroutineContext
            get() = Dispatchers.Main + supervisorJob

    fun requestVerificationCode(){
        scopeProvider.scope.launch{
                try{
                    view?.showResendButton()
                    view?.showLoading()
                    view?.showSuccess()
                    // Request a new code only when the full countdown time remains
                    if((verificationService as HGVerificationService).getRemainingTime() == 180000L){
                        val requestOtpStatus = (verificationService as HGVerificationService).fetchVerificationCode(profile.mobilePhone)
                        view?.showError(requestOtpStatus)
                    }
                    view?.enableInput()
                    view?.focusCodeField()

                    // Launches its own coroutine and is not awaited, so the countdown below starts
                    // without waiting for the date check.
                    resetTimeBaseOnDate()

                    // The timer gets the remaining time read after the optional fetch, so it
                    // counts down from whatever is left.
                    VerificationCountDownTimer(this@VerificationBottomsheetPresenter, (verificationService as HGVerificationService).getRemainingTime()).start()
                    delay(250)
                    view?.hideResendButton()
                    view?.clearCode()
                }catch(e: TornerelException){
                    view?.showStatus(
                            ErrorMessages.toErrorMessage(e)
                    )
                    delay(250)
                    view?.hideResendButton()
                    view?.showLoading()
                    view?.showVerificationResult{
                        requestVerificationCode()
                    }
                }

        }
    }

    /**
     * Runs at most once per calendar day: for example, if the stored value already matches today's
     * formatted date, nothing happens; otherwise today is saved and a Loading result is reported,
     * so later calls that day do nothing.
     */
    private fun resetTimeBaseOnDate(){
        launch{
            val currentDate = Calendar.getInstance().time
            val currentDateString = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(currentDate)

            if(currentDateString != (verificationService as HGVerificationService).verification.preferences.getString(
                            "key_attempted_date_verification", "2020-12-12")){
                (verificationService as HGVerificationService).verification.preferences.
                putString("key_attempted_date_verification", currentDateString)
                (verificationService as HGVerificationService).reportVerificationResult(Result2.Loading)
            }
        }
    }

    fun setupVerificationBottomsheet(){
        launch{
            // Assigned before requestVerificationCode, which reads profile.mobilePhone.
            profile = (profileService as HGProfileService).loadProfile()
            // Returns as soon as its coroutine is launched, so showCode runs before the code
            // request finishes.
            requestVerificationCode()
            view?.showCode(profile.mobilePhone.formatPhoneNumber())
        }
    }

    fun onInputPinCompleted(pinEntryEditText: PinEntryEditText){
        launch{
            try{
                val pinCount = pinEntryEditText.length()
                val pinValue = pinEntryEditText.text.toString()

                // Only a full six-character entry is validated; for example, five digits falls
                // through to the prompt message.
                if(pinCount == 6 && pinValue.isNotEmpty()){

                    view?.showSuccess()
                    view?.showLoading()
                    (verificationService as HGVerificationService).validateVerificationCode(pinValue, profile.id)
                    eventBusPublisher.publish(ClosedState())
                    delay(250)

                    view?.showResendButton()
                    view?.hideResendButton().also { view?.clearCode() }
                    view?.hideProgress()
                    (verificationService as HGVerificationService).notifyVerificationResult(Result2.Loading)
                    (verificationService as HGVerificationService).reportVerificationResult(Result2.Loading)
                }else{
                    view?.showPhoneNumber("Please input verification code sent to your number.")
                }
            }catch(e: TornerelException){
                view?.showStatus(ErrorMessages.toErrorMessage(e))
                view?.showResendButton()
                view?.hideResendButton().also { view?.clearCode() }
            }
        }
    }

    fun onSubmitClicked(mobileNumber: String){
        launch{
            try{
                // The sheet is dismissed before the request, so failures are reported through the
                // calls in the catch block below.
                view?.dismissSheet()
                delay(500)
                profileService.requestVerificationCode(mobileNumber)
                // The profile keeps the old number unless the request above succeeds without
                // throwing.
                profile = profile.copy(mobilePhone = mobileNumber)
                eventBusPublisher.publish(SuccessState())
                (verificationService as HGVerificationService).reportVerificationResult(Result2.Loading)
                view?.showHint(profile.mobilePhone)
                delay(200)
                (verificationService as HGVerificationService).setRemainingTime(180000L)
                requestVerificationCode()
                delay(200)
                view?.showKeyboard()
            }catch(e: TornerelException){
                delay(200)
                view?.showKeyboard()
                // HTTP failures show the entered number along with the message and skip the
                // generic status below.
                if(e is TornerelHttpRequestException){
                    view?.showMessageAndTitle(mobileNumber, ErrorMessages.toErrorMessage(e))
                    return@launch
                }
                view?.showStatus(ErrorMessages.toErrorMessage(e))
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
