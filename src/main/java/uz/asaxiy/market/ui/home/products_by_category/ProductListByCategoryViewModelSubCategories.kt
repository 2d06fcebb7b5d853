/*
 * Mirrors the filter helpers for subCategoriesState: setSubCategoriesLoading marks Loading, then
 * setSubCategoriesError handles a thrown exception (also recorded via recordCrash) or
 * collectSubCategoriesResult maps a returned BaseResult.
 */
package uz.asaxiy.market.ui.home.products_by_category

import uz.asaxiy.domain.category.dto.Category
import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource

internal suspend fun ProductListByCategoryViewModel.setSubCategoriesLoading() {
    subCategoriesState.value = Resource.Loading
}

internal suspend fun ProductListByCategoryViewModel.setSubCategoriesError(e: Throwable) {
    subCategoriesState.value = Resource.Error(e.message)
    recordCrash(e)
}

internal suspend fun ProductListByCategoryViewModel.collectSubCategoriesResult(
    result: BaseResult<out List<Category>, String>
) {
    // Success stores the category list as-is, while Error exposes the rawResponse string without
    // recording a crash.
    when (result) {
        is BaseResult.Error -> subCategoriesState.value = Resource.Error(result.rawResponse)
        is BaseResult.Success -> subCategoriesState.value = Resource.Success(result.data)
    }
}
