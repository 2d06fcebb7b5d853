package categoryrepository

import kotlinx.coroutines.flow.Flow
import uz.asaxiy.domain.category.dto.Category
import uz.asaxiy.domain.category.dto.RootCategory
import uz.asaxiy.utill.BaseResult

/** The category tree. */
interface CategoryRepository {
    fun rootCategory(): Flow<BaseResult<RootCategory, String>>

    fun getSubCategories(category: Int): Flow<BaseResult<List<Category>, String>>
}
