package app.identification

import app.capture2.PhotoSendViewModel
import app.result.Failure
import app.result.IdentificationState
import app.result.Success

/**
 * The state is checked against Success and Failure; any other state has no effect here.
 */
internal fun routeState(
    state: IdentificationState,
    viewModel: PhotoSendViewModel
) {
    // A successful state starts the identification
    val onSuccess = IdentificationStatusHandler(viewModel)
    if (state is Success) onSuccess(state)

    // A failure is handed on to the view model
    val onFailure = IdentificationErrorHandler(viewModel)
    if (state is Failure) onFailure(state)
}
