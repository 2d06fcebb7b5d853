/*
 * Uploads photos for a review through the order repository, reporting Loading, thrown errors and
 * each result on errorEvents, which carries success too.
 */
package uz.asaxiy.market.ui.profile.orders.rate

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import upload.UploadPhotoRequest
import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.Resource

internal suspend fun RateProductViewModel.launchUploadPhoto(
    reviewId: Int,
    pathList: List<String?>,
) {
    // The path list goes in as given, null entries included, and reviewId fills the request's id
    // field.
    val request = UploadPhotoRequest(
        id = reviewId,
        paths = pathList
    )
    postReviewUseCase.orderRepository
        .uploadPhoto(request)
        .onStart {
            errorEvents.emit(Resource.Loading)
        }
        .catch {
            errorEvents.emit(Resource.Error(it.message))
            recordCrash(it)
        }
        .collect(UploadPhotoCollector(this))
}
