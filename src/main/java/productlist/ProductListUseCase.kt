package productlist

import homerepository.HomeRepository

/** Sorting and filtering product lists. */
class ProductListUseCase(val repository: HomeRepository)
