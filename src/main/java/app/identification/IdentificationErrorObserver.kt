/*
 * Takes the exception out of a received Failure and passes it, with the screen, to
 * IdentificationScreen.handleResult.
 */
package app.identification

import app.result.Failure
import uz.myid.android.sdk.presentation.identification.IdentificationScreen

internal class IdentificationErrorObserver(
    private val screen: IdentificationScreen
): (Failure) -> Unit
{
    override operator fun invoke(result: Failure) {
        val exception = result.exception
        IdentificationScreen.handleResult(screen, exception)
    }
}
