package app.result

/** The photo is being sent: the screen shows its loading view. */
object IdentificationUiState : IdentificationState()
