package app.identification

import app.capture2.PhotoSendViewModel
import kotlinx.coroutines.flow.collectLatest
import uz.myid.android.sdk.presentation.identification.IdentificationScreen

internal suspend fun collectState(
    viewModel: PhotoSendViewModel,
    screen: IdentificationScreen
) {
    // collectLatest cancels handling of an older progress value as soon as a newer one arrives.
    viewModel.uploadProgress.collectLatest(UploadProgressObserver(screen, null))
}
