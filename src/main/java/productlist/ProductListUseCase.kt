package productlist

import homerepository.HomeRepository

/** Sorting and filtering product lists. */
class ProductListUseCase(val repository: HomeRepository) {
    /** The sort orders a product list can be shown in. */
    fun getSorts() = repository.sort()
}
