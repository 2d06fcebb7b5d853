package uz.asaxiy.data.basket.repository

import app.basket.dao.BasketDao
import basket.BasketApi
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.Response
import uz.asaxiy.domain.basket.dto.address.Address
import uz.asaxiy.domain.basket.local.models.BasketProduct
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.WrappedListResponse
import uz.asaxiy.utill.getLanguage

/** The basket kept in Room, with the basket calls of the API. */
class BasketRepository(private val basketDao: BasketDao, private val basketApi: BasketApi) {
    /** Puts the product into the basket; one already there is replaced only when [update] is set. */
    suspend fun addProduct(product: BasketProduct, update: Boolean) {
        if (update || basketDao.getById(product.id) == null) basketDao.insert(product)
    }

    /** The ids of the products in the basket, again on every change. */
    fun getProductIds(): Flow<List<Int>> = basketDao.getAllIds()

    fun getRegions() = addresses { basketApi.getRegions(getLanguage()!!) }

    fun getCities(regionId: Int) = addresses { basketApi.getCities(getLanguage()!!, regionId) }

    fun getDistricts(cityId: Int) = addresses { basketApi.getDistricts(getLanguage()!!, cityId) }

    /**
     * Emits one result: the list (empty when the server sends none), or the error body parsed as
     * the same envelope so collectors can read its message.
     */
    private fun addresses(call: suspend () -> Response<WrappedListResponse<Address>>) =
        flow<BaseResult<List<Address>, WrappedListResponse<Address>>> {
            val response = call()
            if (response.isSuccessful && response.body() != null) {
                emit(BaseResult.Success(response.body()!!.data ?: emptyList()))
            } else {
                val type = object : TypeToken<WrappedListResponse<Address>>() {}.type
                emit(BaseResult.Error(Gson().fromJson<WrappedListResponse<Address>>(response.errorBody()!!.charStream(), type)))
            }
        }.flowOn(Dispatchers.IO)
}
