/*
 * Requests comparison products for the given ids and category flag and mirrors the outcome into
 * profileState; it suspends until the repository flow completes.
 */
package uz.asaxiy.market.ui.profile

import app.compare.ProductCompareRequest
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource

suspend fun ProfileViewModel.loadCompareList(products: List<Int>, isCat: Boolean) {
    profileRepository.getCompareProducts(ProductCompareRequest(products, isCat))
        .onStart {
            handleCompareListLoading()
        }
        .catch { e ->
            profileState.value = uz.asaxiy.utill.Resource.Error(e.message.toString())
        }
        .collectLatest { result ->
            if (result is BaseResult.Success) profileState.value = uz.asaxiy.utill.Resource.Success(result.data)
            else if (result is BaseResult.Error) profileState.value = uz.asaxiy.utill.Resource.Error(result.rawResponse)
        }
}
