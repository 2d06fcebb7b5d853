/*
 * Declares one product's data calls. Each returns a Flow of BaseResult whose error side is a
 * WrappedResponse of the same value type.
 */
package nl

import kotlinx.coroutines.flow.Flow
import uz.asaxiy.domain.single.dto.PostQuestion
import uz.asaxiy.domain.single.dto.SingleProduct
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.WrappedResponse

/** One product's page, favourites and questions. */
interface SingleProductRepository {
    /** Adds the product to the favourites when isAdd is 1, removes it when 0. */
    fun addFavourite(id: Int, isAdd: Int): Flow<BaseResult<Boolean, WrappedResponse<Boolean>>>

    /**
     * Implementers write this one; getSingleProduct forwards to it by default.
     */
    fun singleProduct(id: Int): Flow<BaseResult<SingleProduct, WrappedResponse<SingleProduct>>>

    /** The same page, under the name the screens call. */
    fun getSingleProduct(id: Int) = singleProduct(id)

    fun postQuestion(question: PostQuestion): Flow<BaseResult<Boolean, WrappedResponse<Boolean>>>
}
