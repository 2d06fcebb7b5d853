/*
 * Wraps each product API call in a cold Flow that sends one request when collected and emits one
 * BaseResult: Success with the parsed body data, or Error with a WrappedResponse read from the
 * error body. The token comes from getToken() or the "token" preference, and the language from
 * getLanguage(). singleProduct and addFavourite move their network work onto Dispatchers.IO with
 * flowOn.
 */
package uz.asaxiy.data.single.repository

import com.google.gson.Gson
import logging.AppLogger
import product.api.SingleProductApi
import product.api.addFavouriteRemote
import product.api.singleProductWithToken
import product.api.singleProductWithoutToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import nl.SingleProductRepository
import retrofit2.Response
import uz.asaxiy.domain.single.dto.PostQuestion
import uz.asaxiy.domain.single.dto.SingleProduct
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.WrappedResponse
import uz.asaxiy.utill.getLanguage
import uz.asaxiy.utill.getToken
import uz.asaxiy.utill.sharedPreferences

class SingleProductRepositoryImp(private val singleProductApi: SingleProductApi) : SingleProductRepository {
    override fun singleProduct(id: Int): Flow<BaseResult<SingleProduct, WrappedResponse<SingleProduct>>> {
        return flow {
            val token = getToken()
            val response: Response<WrappedResponse<SingleProduct>>
            // Guests without a token use the public endpoint
            if (token.isNullOrEmpty()) {
                // If getLanguage() returns null, the !! throws inside the flow, and the collector
                // receives the exception instead of a BaseResult.
                response = singleProductApi.singleProductWithoutToken(getLanguage()!!, id)
            } else {
                response = singleProductApi.singleProductWithToken(token, getLanguage()!!, id)
            }
            AppLogger.tree.uprootAll()
            AppLogger.tree.log("SingleProduct ${response.body().toString()}")
            // Both checks are needed: a 2xx reply with an empty body fails here, and in the else
            // branch errorBody() is then null, so the !! throws inside runCatching and the Error
            // carries an empty WrappedResponse.
            if (response.isSuccessful && response.body() != null) {
                // Casting null data to the non-null SingleProduct throws, so a successful body
                // without data ends the flow with an exception.
                emit(BaseResult.Success(response.body()!!.data as SingleProduct))
            } else {
                AppLogger.tree.uprootAll()
                AppLogger.tree.log("SingleProduct ${response.body().toString()}")
                // An error body that is absent or not JSON gives an empty WrappedResponse as the
                // BaseResult.Error.
                val errorResponse: WrappedResponse<SingleProduct> =
                    runCatching { Gson().fromJson<WrappedResponse<SingleProduct>>(response.errorBody()!!.charStream(), SingleProductTypeToken().type) }.getOrNull() ?: WrappedResponse()
                AppLogger.tree.uprootAll()
                AppLogger.tree.log("SingleProduct $errorResponse")
                emit(BaseResult.Error(errorResponse))
            }
        }.flowOn(Dispatchers.IO)
    }

    override fun addFavourite(id: Int, isAdd: Int): Flow<BaseResult<Boolean, WrappedResponse<Boolean>>> {
        return flow {
            // A missing token reads as the "" default, so the request is still sent with an empty
            // token.
            val token = sharedPreferences.getString("token", "")!!
            val response = singleProductApi.addFavouriteRemote(token, id, isAdd)

            if (response.isSuccessful && response.body() != null) {
                emit(BaseResult.Success(response.body()!!.data as Boolean))
            } else {
                val errorResponse: WrappedResponse<Boolean> =
                    runCatching { Gson().fromJson<WrappedResponse<Boolean>>(response.errorBody()!!.charStream(), AddFavouriteTypeToken().type) }.getOrNull() ?: WrappedResponse()
                emit(BaseResult.Error(errorResponse))
            }
        }.flowOn(Dispatchers.IO)
    }

    override fun postQuestion(question: PostQuestion): Flow<BaseResult<Boolean, WrappedResponse<Boolean>>> {
        return flow {
            val token = sharedPreferences.getString("token", "")!!
            val response = singleProductApi.postQuestion(token, question)

            if (response.isSuccessful && response.body() != null) {
                // Only data whose text parses to the integer 1 gives true: "1" gives true, while
                // "0", "yes" or null give Success(false), not an Error.
                if ((response.body()!!.data)?.toIntOrNull() == 1) {
                    emit(BaseResult.Success(true))
                } else {
                    emit(BaseResult.Success(false))
                }
            } else {
                // Same fallback as the other calls: an absent or unparsable error body gives an
                // empty WrappedResponse.
                val errorResponse: WrappedResponse<Boolean> =
                    runCatching { Gson().fromJson<WrappedResponse<Boolean>>(response.errorBody()!!.charStream(), PostQuestionTypeToken().type) }.getOrNull() ?: WrappedResponse()
                emit(BaseResult.Error(errorResponse))
            }
        }
    }


}
