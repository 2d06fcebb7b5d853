/*
 * Uploads a photo for a field when online; otherwise it emits an "internet" error and stops.
 */
package uz.asaxiy.market.ui.home.personal_data

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import uz.asaxiy.utill.Resource

internal suspend fun MurobahaViewModel.uploadPhotoBody(path: String, field: String) {
    if (!networkHelper.isOnline()) {
        murobahaEvents.emit(Resource.Error("internet"))
        return
    }
    // onStart runs before the upload begins, and catch handles only exceptions from the upload
    // itself, not those thrown inside PhotoUploadCollector.
    murobahaUseCase.upload(path, field)
        .onStart { onUploadStart() }
        .catch { onUploadError(it) }
        .collect(PhotoUploadCollector(model = this, field = field))
}
