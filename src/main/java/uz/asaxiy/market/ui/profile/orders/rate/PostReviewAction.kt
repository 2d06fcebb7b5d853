/*
 * Sends a product review for the rate screen: after a connectivity check it builds the request,
 * streams the repository result and reports Loading, errors and the outcome on submitEvents, with
 * PostReviewCollector mapping each result.
 */
package uz.asaxiy.market.ui.profile.orders.rate

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import uz.asaxiy.domain.single.dto.PostReviewRequest
import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.Resource

internal suspend fun RateProductViewModel.launchPostReview(
    productId: Int,
    description: String,
    vote: Int,
) {
    val networkState = networkHelper.isConnected()
    if (!networkState) {
        // No connection: report it to the screen instead of calling the server
        submitEvents.emit(Resource.Error("internet"))
        return
    }
    val request = PostReviewRequest(
        productId = productId,
        description = description,
        vote = vote
    )
    postReviewUseCase.orderRepository
        .postReview(request)
        .onStart {
            submitEvents.emit(Resource.Loading)
        }
        .catch {
            // catch only sees exceptions thrown upstream or in onStart, not those from
            // PostReviewCollector, and the message it forwards may be null.
            submitEvents.emit(Resource.Error(it.message))
            recordCrash(it)
        }
        .collect(PostReviewCollector(this))
}
