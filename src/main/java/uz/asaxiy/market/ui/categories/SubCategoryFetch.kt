package uz.asaxiy.market.ui.categories

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource

/**
 * Loads the subcategories of the category [id] into the state flow,
 * reporting an "internet" error when there is no connection.
 */
suspend fun CategoryViewModel2.fetchSubCategories(id: Int) {
    // Returns before the use case is called, so no Loading state is emitted when offline.
    if (!networkHelper.isNetworkAvailable()){
        state.value = Resource.Error("internet")
        return
    }
    subCategoryUseCase(id).onStart {
        state.value = Resource.Loading
    }.catch {
        // An exception stops collection; later emissions from subCategoryUseCase are not seen.
        state.value = Resource.Error(it.message)
        recordCrash(it)
    }.collect {
        // Results other than Error or Success leave state as it was.
        when(it){
            is BaseResult.Error -> state.value = Resource.Error(it.rawResponse)
            is BaseResult.Success -> state.value = Resource.Success(it.data)
            else -> Unit
        }
    }
}
