/*
 * Routes an identification state to its handler. A Success goes to a PhotoJobResultHandler built
 * from the view model and input, and a Failure goes to an ErrorStateSetter. Any other state is
 * ignored.
 */
package app.identification

import app.capture2.PhotoSendViewModel
import app.result.Failure
import app.result.IdentificationState
import app.result.Success
import kotlin.coroutines.Continuation

class StateDispatcher(
    private val viewModel: PhotoSendViewModel,
    private val input: String
) : suspend (IdentificationState) -> Unit {
    constructor(viewModel: PhotoSendViewModel, input: String, @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?) : this(viewModel, input)

    override suspend fun invoke(state: IdentificationState) = dispatch(state)

    suspend fun dispatch(state: IdentificationState) {
        // Both handlers are created on every call, even when the state matches neither type.
        val resultHandler = PhotoJobResultHandler(viewModel, input)
        if (state is Success) {
            resultHandler.invoke(state)
        }
        val errorSetter = ErrorStateSetter(viewModel)
        if (state is Failure) {
            errorSetter(state)
        }
    }
}
