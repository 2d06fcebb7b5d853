/*
 * Counts down two minutes in one-second ticks, writing the time left as mm:ss into the fragment's
 * timer view, then hides the countdown layout and shows the resend view.
 */
package uz.asaxiy.market.ui.profile.cards

import android.os.CountDownTimer

import uz.asaxiy.utill.hide
import uz.asaxiy.utill.show

class ResendTimer(
    private val fragment: VerifyCardBindingFragment,
) : CountDownTimer(120_000, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        // For 75,000 ms left, this gives second 15 and minute 1, shown as 01:15.
        val second = (millisUntilFinished / 1000) % 60
        val minute = (millisUntilFinished / 1000) / 60
        if (second > 9) {
            fragment.bindingOf.timer.text = "0$minute:$second"
        } else {
            fragment.bindingOf.timer.text = "0$minute:0$second"
        }
    }

    override fun onFinish() {
        fragment.bindingOf.resendTimeLayout.hide()
        fragment.bindingOf.resend.show()
        fragment.bindingOf.resendButton.isEnabled = false
    }
}
