/*
 * Requests decoding of the given brands, category ID and key from the repository and publishes the
 * outcome on pagingRequests as a Resource. Thrown errors and returned BaseResult.Error both end up
 * as Resource.Error.
 */
package uz.asaxiy.market.ui.home.products_by_category

import kotlinx.coroutines.flow.catch
import uz.asaxiy.domain.home.decode.DecodeIdRequest
import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource

internal suspend fun ProductListByCategoryViewModel.runDecodeId(
    brands: List<Int>?,
    categoryId: Int?,
    key: String?
) {
    // When offline, emits Error("internet") and returns before any request is built or the
    // repository is called.
    if (!networkHelper.isNetworkAvailable()) {
        pagingRequests.emit(Resource.Error("internet"))
        return
    }

    val request = DecodeIdRequest(brands = brands, categoryId = categoryId, key = key)

    utilUseCase.repository.decodeId(request)
        .catch {
            pagingRequests.emit(Resource.Error(it.message))
            recordCrash(it)
        }
        .collect { result ->
            when (result) {
                is BaseResult.Error -> pagingRequests.emit(Resource.Error(result.rawResponse))
                is BaseResult.Success -> pagingRequests.emit(Resource.Success(result.data))
            }
        }
}
