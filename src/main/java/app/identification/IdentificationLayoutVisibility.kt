package app.identification

import androidx.datastore.preferences.protobuf.m_2
import app.result.IdentificationUiState
import uz.myid.android.sdk.presentation.identification.IdentificationScreen

internal class IdentificationLayoutVisibility(
    private val screen: IdentificationScreen,
    ): (IdentificationUiState) -> Unit
{
    // The state argument is ignored; each call applies the same visibility changes to the face,
    // advice and loading views.
    override operator fun invoke(
        state: IdentificationUiState
    ) {
        val binding = screen.binding
        m_2.v(binding.myidFaceLayout)
        m_2.v(binding.myidAdviceView)
        m_2.m0(binding.myidLoadingView)
    }
}
