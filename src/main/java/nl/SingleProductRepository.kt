package nl

import kotlinx.coroutines.flow.Flow
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.WrappedResponse

/** One product's page, favourites and questions. */
interface SingleProductRepository {
    fun addFavourite(id: Int, isAdd: Int): Flow<BaseResult<Boolean, WrappedResponse<Boolean>>>
}
