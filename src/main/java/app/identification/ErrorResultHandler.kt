package app.identification

import app.capture2.PhotoSendViewModel
import app.result.Failure

/**
 * Handles error/failure states during authorization flow.
 * Updates ViewModel state with error information.
 */
class ErrorResultHandler(
    private val viewModel: PhotoSendViewModel
) : (Failure) -> Unit {
    /**
     * Only the exception is kept; the state receives a new Failure wrapping it.
     */
    override fun invoke(value: Failure) {
        val errorMessage = value.exception
        viewModel.photoState.value = Failure(errorMessage)
    }
}
