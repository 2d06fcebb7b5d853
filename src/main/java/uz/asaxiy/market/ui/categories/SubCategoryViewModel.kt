/*
 * Exposes one category's children to the screen through resourceState, which starts as Loading.
 * subCategory launches a coroutine in viewModelScope that invokes a SubCategoryLoader built from
 * this view model and the id, passing it that coroutine's scope.
 */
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

class SubCategoryViewModel @Inject constructor(
    val subCategoryUseCase: SubCategoryUseCase,
    val networkHelper: NetworkHelper
) : ViewModel() {

    val subCategoryCache = HashMap<Int, List<Category>>()
    val resourceState = MutableStateFlow<Resource<List<Category>>>(Resource.Loading)

    fun subCategory(id: Int) {
        viewModelScope.launch {
            SubCategoryLoader(this@SubCategoryViewModel, id)(this)
        }
    }

}
