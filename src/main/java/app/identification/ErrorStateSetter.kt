/*
 * Publishes a failure to the view model's photo state, wrapped in a new Failure that holds the
 * same exception.
 */
package app.identification

import app.capture2.PhotoSendViewModel
import app.result.Failure
import kotlin.jvm.internal.Lambda

class ErrorStateSetter(
    private val viewModel: PhotoSendViewModel
) : Lambda<Unit>(1), Function1<Failure, Unit> {
    override fun invoke(error: Failure) {
        viewModel.photoState.value = Failure(error.exception)
    }
}
