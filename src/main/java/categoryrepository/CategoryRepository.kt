package categoryrepository

/** The category tree. */
interface CategoryRepository
