/*
 * Routes each identification state to the screen's three handlers, matching each handler by the
 * state's type.
 */
package app.identification

import app.result.Failure
import app.result.IdentificationState
import app.result.IdentificationUiState
import app.result.Success
import uz.myid.android.sdk.presentation.identification.IdentificationScreen

/**
 * Dispatches each observed [IdentificationState] to the screen's handlers.
 */
class IdentificationStateDispatcher(private val screen: IdentificationScreen) {
    /**
     * Independent checks: a value may match more than one branch, and then all matching handlers
     * run in this order.
     */
    fun dispatch(value: IdentificationState) {
        // A new handler object is made for every value, so no handler keeps anything from one
        // state to the next; a value of none of the three types is dropped.
        if (value is IdentificationUiState) IdentificationLayoutVisibility(screen)(value)
        if (value is Success) IdentificationResultHandler(screen)(value)
        if (value is Failure) IdentificationErrorObserver(screen)(value)
    }
}
