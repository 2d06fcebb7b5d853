/*
 * Called as useCase(id), which passes the category id to the repository unchanged.
 */
package usecase

import categoryrepository.CategoryRepository

/** A category's children. */
class SubCategoryUseCase(val repository: CategoryRepository) {
    operator fun invoke(id: Int) = repository.getSubCategories(id)
}
