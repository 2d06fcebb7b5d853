/*
 * Counts down from timeoutSeconds once per second on a background coroutine and posts each
 * remaining value to LiveData. reset cancels the countdown, posts zero and sets stopped. start
 * counts again from the full value.
 */
package uz.asaxiy.market.utils

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class TimeOutCounter(val timeoutSeconds: Long = 120) {
    private var timeoutJob: Job? = null

    val remainingTime = MutableLiveData<Long>(timeoutSeconds)
    private var remainingSeconds = timeoutSeconds

    var stopped = false

    fun reset() {
        timeoutJob?.cancel()
        remainingSeconds = 0
        remainingTime.postValue(0)
        stopped = true
    }

    fun start() {
        stopped = false
        remainingSeconds = timeoutSeconds
        timeoutJob = GlobalScope.launch(Dispatchers.Default) {
            for (i in 1..timeoutSeconds) {
                if (!isActive) {
                    reset()
                }
                remainingSeconds--
                remainingTime.postValue(remainingSeconds)
                // The decrement and post come before the delay. With 120, the value 119 is posted
                // at once and 0 about 119 seconds after start.
                delay(1000L)
            }
        }
    }
}
