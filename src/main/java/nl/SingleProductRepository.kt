package nl

/** One product's page, favourites and questions. */
interface SingleProductRepository
