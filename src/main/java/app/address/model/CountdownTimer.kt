/*
 * Wraps a 60-second Android countdown ticking each second, forwarding ticks and finish to the two
 * lambdas unless cancel() ran first. Both lambdas must be set before timer.start(), since lateinit
 * reads throw otherwise.
 */
package app.address.model

import android.os.CountDownTimer

class CountdownTimer {

    val timer =
        object : CountDownTimer(60_000, 1_000) {
            override fun onTick(millisUntilFinished: Long) {
                if (!cancelled) {
                    onTicked(millisUntilFinished)
                }
            }

            override fun onFinish() {
                if (!cancelled) {
                    onFinished()
                }

                // Leaves cancelled true, so callbacks stay muted if timer is started again.
                this@CountdownTimer.cancel()
            }
        }

    private var cancelled = false

    lateinit var onTicked: (Long) -> Unit

    lateinit var onFinished: () -> Unit

    fun cancel() {
        cancelled = true
        timer.cancel()
    }

    companion object;
}
