/*
 * Turns routeState into a suspending one-argument function: the view model fixed at construction
 * goes along with every state.
 */
package app.identification

import app.capture2.PhotoSendViewModel
import app.result.IdentificationState

/** Each state of the job request: a started job is polled for its result, a failure shown. */
class IdentificationEventHandler(
    private val viewModel: PhotoSendViewModel
) : suspend (IdentificationState) -> Unit {
    override suspend fun invoke(state: IdentificationState) = routeState(state, viewModel)
}
