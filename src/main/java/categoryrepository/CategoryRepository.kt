/*
 * Exposes the category tree as flows of BaseResult whose error type is String. getSubCategories is
 * a default method that delegates to subCategory, so an implementation supplies only two methods.
 */
package categoryrepository

import kotlinx.coroutines.flow.Flow
import uz.asaxiy.domain.category.dto.Category
import uz.asaxiy.domain.category.dto.RootCategory
import uz.asaxiy.utill.BaseResult

/** The category tree. */
interface CategoryRepository {
    fun rootCategory(): Flow<BaseResult<RootCategory, String>>

    fun subCategory(category: Int): Flow<BaseResult<List<Category>, String>>

    /** The same children, under the name the screens call. */
    fun getSubCategories(category: Int) = subCategory(category)
}
