/*
 * Keeps the continue button's interactivity in step with the view model's isValid flag.
 */
package app.auth.ui

import kotlinx.coroutines.flow.collectLatest
import uz.myid.android.sdk.presentation.auth.AuthScreen

internal class ObserveStateJob(
    private val screen: AuthScreen
) {

    suspend fun observe() {
        // collectLatest cancels the handling of an older state when a newer one arrives; observe
        // suspends while collecting.
        screen.viewModel.state.collectLatest {
            screen.buttonContinue.value.apply {
                it.isValid.also { isValid ->
                    isClickable = isValid
                    isEnabled = isValid
                    isFocusable = isValid
                    isLongClickable = isValid
                }
            }
        }
    }
}
