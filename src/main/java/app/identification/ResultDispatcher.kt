/*
 * Sends a Success to OAuth2IdHandler, which stores the oauth2_id and starts the photo upload, and
 * a Failure to ErrorStateHandler; any other state is dropped.
 */
package app.identification

import app.capture2.PhotoSendViewModel
import app.result.Failure
import app.result.IdentificationState
import app.result.Success

/**
 * Dispatches identification result states to appropriate handlers.
 */
class ResultDispatcher(private val viewModel: PhotoSendViewModel) {
    fun dispatch(value: IdentificationState) {
        if (value is Success) OAuth2IdHandler(viewModel)(value)
        if (value is Failure) ErrorStateHandler(viewModel)(value)
    }
}
