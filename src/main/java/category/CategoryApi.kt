package category

/** Retrofit interface of the category calls. */
interface CategoryApi
