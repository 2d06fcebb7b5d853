package product

import kotlinx.coroutines.flow.Flow
import nl.SingleProductRepository
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.WrappedResponse

/** One product: its page, favourites and questions. */
class SingleProductUseCase(val repository: SingleProductRepository) {

    /** Adds the product to the favourites (isAdd 1) or takes it out (isAdd 0). */
    fun setFavourite(id: Int, isAdd: Int): Flow<BaseResult<Boolean, WrappedResponse<Boolean>>> =
        repository.addFavourite(id, isAdd)
}
