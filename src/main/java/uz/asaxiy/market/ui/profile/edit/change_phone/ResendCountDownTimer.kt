/*
 * Counts down two minutes in one-second ticks and writes the time left into the fragment's timer
 * view; when it finishes, it hides the timer layout and shows the resend control.
 */
package uz.asaxiy.market.ui.profile.edit.change_phone

import android.os.CountDownTimer

import uz.asaxiy.utill.hide
import uz.asaxiy.utill.show

class ResendCountDownTimer(private val fragment: VerifyNewPhoneFragment) :
    CountDownTimer(120000, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        // minutes to seconds, shown as 0m:ss
        val seconds = millisUntilFinished / 1000 / 60 to millisUntilFinished / 1000 % 60
        // For example, 75000 ms gives (1, 15) and "01:15", while 65000 ms gives (1, 5) and is
        // padded to "01:05".
        fragment.binding.timer.text = if (seconds.second > 9) "0${seconds.first}:" + seconds.second
        else "0${seconds.first}:0${seconds.second}"
    }

    override fun onFinish() {
        hide(fragment.binding.resendTimeLayout)
        fragment.binding.resend.show()
    }
}
