package usecase

import categoryrepository.CategoryRepository

/** The root categories. */
class RootCategoryUseCase(val repository: CategoryRepository)
