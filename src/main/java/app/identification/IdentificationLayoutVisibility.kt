/*
 * Switches the identification screen to its loading look. The face layout and advice view are
 * hidden and the loading view is shown, whatever state is passed in.
 */
package app.identification

import app.result.IdentificationUiState
import uz.myid.android.sdk.presentation.identification.IdentificationScreen

internal class IdentificationLayoutVisibility(
    private val screen: IdentificationScreen,
    ): (IdentificationUiState) -> Unit
{
    override operator fun invoke(
        state: IdentificationUiState
    ) {
        val binding = screen.binding
        IdentificationUi.hide(binding.myidFaceLayout)
        IdentificationUi.hide(binding.myidAdviceView)
        IdentificationUi.show(binding.myidLoadingView)
    }
}
