package app.result

/** Nothing in progress: the screen waits for a face, or the restriction screen is shown. */
object CompletedState : IdentificationState()
