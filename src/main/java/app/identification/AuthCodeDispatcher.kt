/*
 * Routes each authorization state: a Success goes to a new AuthCodeHandler with the stored ratio,
 * a Failure goes to ErrorResultHandler, and any other state is ignored.
 */
package app.identification

import app.capture2.PhotoSendViewModel
import app.result.Failure
import app.result.IdentificationState
import app.result.Success

/**
 * Dispatches authorization flow result states to appropriate handlers.
 */
class AuthCodeDispatcher(
    private val viewModel: PhotoSendViewModel,
    private val ratio: Double?
) {
    fun dispatch(value: IdentificationState) {
        if (value is Success) AuthCodeHandler(viewModel, ratio)(value)
        if (value is Failure) ErrorResultHandler(viewModel)(value)
    }
}
