/*
 * Puts a new Failure carrying the received exception into the view model's photoState, so
 * photoState observers see the error.
 */
package app.identification

import app.capture2.PhotoSendViewModel
import app.result.Failure

internal class IdentificationErrorHandler(
    private val viewModel: PhotoSendViewModel
): (Failure) -> Unit
{
    override operator fun invoke(error: Failure) {
        viewModel.photoState.value = Failure(error.exception)
    }
}
