package repo

/** The last-watched products kept in Room. */
interface LastWatchedProductsRepo
