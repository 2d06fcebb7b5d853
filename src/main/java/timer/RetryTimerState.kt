package timer

/** The restriction countdown: its kind, the seconds left and whether it has run out. */
data class RetryTimerState(val kind: Int, val remainingTime: Long, val isFinished: Boolean)
