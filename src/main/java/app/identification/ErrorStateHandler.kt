package app.identification

import app.capture2.PhotoSendViewModel
import app.result.Failure

/**
 * Handles error/failure states during identification flow.
 * Updates ViewModel state with error information.
 */
class ErrorStateHandler(
    private val viewModel: PhotoSendViewModel
) : (Failure) -> Unit {
    /**
     * Rewraps only the exception, so the state carries a fresh Failure rather than the incoming
     * object.
     */
    override fun invoke(value: Failure) {
        val errorMessage = value.exception
        viewModel.photoState.value = Failure(errorMessage)
    }
}
