/*
 * Counts seconds down by writing a new RetryTimerState to the timer once a second, then writes a
 * closing state with zero seconds left.
 */
package countdown

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import timer.RetryTimer
import timer.RetryTimerState
import kotlin.coroutines.Continuation

/** Counts the restriction down a second at a time, from the seconds given to the end. */
class TimerCountdown(
    private val timer: RetryTimer,
    private val seconds: Long,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var left = seconds
        // With seconds = 3 the states carry 3, 2 and 1, a second apart; zero or less goes straight
        // to the closing state.
        while (left > 0) {
            timer.state.value = RetryTimerState(1, left, false)
            delay(1000)
            left--
        }
        timer.state.value = RetryTimerState(2, 0L, true)
    }
}
