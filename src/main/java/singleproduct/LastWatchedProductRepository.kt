package singleproduct

import repo.LastWatchedProductsRepo

/** The products the user looked at last. */
class LastWatchedProductRepository(val repository: LastWatchedProductsRepo)
