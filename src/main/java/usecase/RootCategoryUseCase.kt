/*
 * Called as useCase() through its invoke operator.
 */
package usecase

import categoryrepository.CategoryRepository
import kotlinx.coroutines.flow.map
import uz.asaxiy.utill.BaseResult

/** The root categories. */
class RootCategoryUseCase(val repository: CategoryRepository) {
    /** The root categories as a plain list. */
    operator fun invoke() = repository.rootCategory().map {
        // Keeps an Error as it is and unwraps a Success to its data's categories list, one output
        // per upstream emission.
        when (it) {
            is BaseResult.Success -> BaseResult.Success(it.data.categories)
            is BaseResult.Error -> it
        }
    }
}
