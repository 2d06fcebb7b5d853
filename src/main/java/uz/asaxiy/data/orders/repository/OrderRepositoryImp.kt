package uz.asaxiy.data.orders.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import orderapi.OrderApi
import orderdomain.OrderRepository
import product.api.SingleProductApi
import upload.UploadPhotoRequest
import uz.asaxiy.domain.single.dto.PostReviewRequest
import uz.asaxiy.utill.WrappedListResponse
import uz.asaxiy.utill.WrappedResponse

class OrderRepositoryImp(
    private val orderApi: OrderApi,
    private val singleProductApi: SingleProductApi,
) : OrderRepository {

    /**
     * Each call emits Loading first, then exactly one Success or Error; a body that parses with
     * null data counts as Error even on a 2xx status.
     */
    override fun uploadPhoto(request: UploadPhotoRequest): Flow<ResultState<WrappedResponse<FileResponse>>> = flow {
        emit(ResultState.Loading)
        val response = orderApi.uploadPhoto(request)
        // Wraps the whole Retrofit response rather than its body, unlike getOrderStatus and the
        // others, so collectors of this flow and getSort unwrap it themselves.
        if (response.isSuccessful && response.body()?.data != null) emit(ResultState.Success(response))
        else emit(ResultState.Error(response.message()))
    }.flowOn(Dispatchers.IO)

    override fun getSort(): Flow<ResultState<WrappedListResponse<SortData>>> = flow {
        emit(ResultState.Loading)
        val response = orderApi.getSort()
        if (response.isSuccessful && response.body()?.data != null) emit(ResultState.Success(response))
        else emit(ResultState.Error(response.message()))
    }.flowOn(Dispatchers.IO)

    override fun getOrderStatus(
        email: String,
        id: Int,
    ): Flow<ResultState<WrappedResponse<CheckOrderStatusResponse>>> = flow {
        emit(ResultState.Loading)
        val response = orderApi.getOrderStatus(email, id)
        // The non-null assertion holds because the condition already checked body().data; an
        // exception thrown by the API call itself is not caught and reaches the collector.
        if (response.isSuccessful && response.body()?.data != null) emit(ResultState.Success(response.body()!!))
        else emit(ResultState.Error(response.message()))
    }.flowOn(Dispatchers.IO)


    override fun getSingleStandardPurchaseOrder(id: Int): Flow<ResultState<WrappedResponse<SinglePurchaseOrderResponse>>> =
        flow {
            emit(ResultState.Loading)
            val response = singleProductApi.getSingleStandardPurchaseOrder(id)
            if (response.isSuccessful && response.body()?.data != null) {
                emit(ResultState.Success(response.body()!!))
            } else emit(ResultState.Error(response.message()))
        }.flowOn(Dispatchers.IO)

    override fun postReview(request: PostReviewRequest): Flow<ResultState<WrappedResponse<CheckOrderStatusResponse>>> =
        flow {
            emit(ResultState.Loading)
            val response = orderApi.postReview(request)
            if (response.isSuccessful && response.body()?.data != null) {
                emit(ResultState.Success(response.body()!!))
            } else emit(ResultState.Error(response.message()))
        }.flowOn(Dispatchers.IO)

    /**
     * Error carries response.message(), the HTTP status text, which can be empty for HTTP/2
     * responses.
     */
    override fun getTrack(id: Int): Flow<ResultState<WrappedListResponse<TrackResponse?>?>> = flow {
        emit(ResultState.Loading)
        val response = orderApi.getTrack(id)
        if (response.isSuccessful && response.body()?.data != null) {
            emit(ResultState.Success(response.body()!!))
        } else emit(ResultState.Error(response.message()))
    }.flowOn(Dispatchers.IO)

}
