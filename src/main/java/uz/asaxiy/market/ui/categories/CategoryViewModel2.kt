package uz.asaxiy.market.ui.categories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import usecase.SubCategoryUseCase
import uz.asaxiy.domain.category.dto.Category
import uz.asaxiy.utill.NetworkHelper
import uz.asaxiy.utill.Resource

/** The children of one category, for the deeper levels of the category tree. */
class CategoryViewModel2 @Inject constructor(
    val subCategoryUseCase: SubCategoryUseCase,
    val networkHelper: NetworkHelper
) : ViewModel() {


    /**
     * Starts as Loading, so collectors see the loader state before any result.
     */
    val state = MutableStateFlow<Resource<List<Category>>>(Resource.Loading)

    /**
     * Loads the children of the category [id]; [name] is the screen's title and plays no part in
     * the load.
     */
    fun subCategory(id: Int, name: String) {
        viewModelScope.launch { fetchSubCategories(id) }
    }

}
