/*
 * Loads subcategories for one id into the view model's resource state. It tries the per-id cache,
 * then a network check, then the repository flow; each path ends by setting the state, and only a
 * successful fetch fills the cache.
 */
package uz.asaxiy.market.ui.categories

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource

internal class SubCategoryLoader(
    private val viewModel: SubCategoryViewModel,
    private val id: Int,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val cached = viewModel.subCategoryCache[id]
        // An empty cached list counts as a miss and is fetched again.
        if (!cached.isNullOrEmpty()) {
            viewModel.resourceState.value = Resource.Success(cached)
            return
        }

        if (!viewModel.networkHelper.isNetworkAvailable()) {
            viewModel.resourceState.value = Resource.ErrorState("internet")
            return
        }

        viewModel.subCategoryUseCase.repository.getSubCategories(id)
            .onStart { viewModel.resourceState.value = Resource.Idle }
            .catch { e ->
                viewModel.resourceState.value = Resource.ErrorState(e.message)
                recordCrash(e)
            }
            .collect { result ->
                when (result) {
                    is BaseResult.Error -> {
                        viewModel.resourceState.value = Resource.ErrorState(result.rawResponse)
                    }
                    is BaseResult.Success -> {
                        viewModel.resourceState.value = Resource.Success(result.data)
                        // Later calls for this id then return this data without checking the
                        // network.
                        viewModel.subCategoryCache[id] = result.data
                    }
                    else -> {}
                }
            }
    }
}
