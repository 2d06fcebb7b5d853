/*
 * Pairs a coroutine scope with the countdown job and its state, which starts at kind 3, zero
 * seconds and not finished.
 */
package timer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

/** The restriction countdown of the face capture: the job that counts in its scope, and where it stands. */
class RetryTimer(val scope: CoroutineScope) {
    /**
     * Null until a countdown job is assigned.
     */
    var job: Job? = null
    val state = MutableStateFlow(RetryTimerState(3, 0L, false))
}
