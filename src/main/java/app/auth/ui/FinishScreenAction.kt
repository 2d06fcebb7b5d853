/*
 * Closes the auth screen by calling finish on it when invoked.
 */
package app.auth.ui

import uz.myid.android.sdk.presentation.auth.AuthScreen

internal class FinishScreenAction(
    private val screen: AuthScreen
) : () -> Unit {

    override fun invoke() {
        screen.finish()
    }
}
