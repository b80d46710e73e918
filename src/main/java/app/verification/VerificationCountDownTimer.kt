/*
 * Runs a countdown over the given time limit that ticks once per second for verification. Each
 * tick shows the remaining minutes and seconds on the presenter's view and saves the milliseconds
 * left to preferences, and the finish notifies the view.
 */
package app.verification

import android.os.CountDownTimer
import net.tornerel.hungrily.engine.services.HGVerificationService
import net.tornerel.hungrily.feature.shared.sheets.verification.VerificationBottomsheetPresenter

class VerificationCountDownTimer(

    val presenter: VerificationBottomsheetPresenter,

    timeLimit: Long

) : CountDownTimer(timeLimit, 1000L) {

    override fun onTick(millisUntilFinished: Long) {

        val seconds = (millisUntilFinished / 1000) % 60
        // For 125000 ms left, minutes is 2 and seconds is 5, shown as "02 : 05"; whole hours drop
        // out.
        val minutes = ((millisUntilFinished / (1000 * 60)) % 60)

        presenter.view?.showRemainingTime(
            String.format("%02d : %02d", minutes, seconds)
        )

        // Persist the remaining time so the countdown can be resumed later
        (presenter.verificationService as HGVerificationService)
            .verification
            .preferences
            .putLong(
                "key_verification_remaining",
                millisUntilFinished
            )
    }

    override
    fun onFinish() {

        presenter.view?.onCountdownFinished()
        presenter.view?.onVerificationTimedOut()
    }
}
