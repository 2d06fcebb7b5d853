/*
 * Exposes order operations as cold flows: photo upload, sort options, order status, a single
 * order, review posting and tracking. Each flow passes this repository and the call arguments to a
 * matching emit function and runs that work on Dispatchers.IO. The repository holds no state
 * beyond its two public API objects, so nothing is cached. Every collection runs the emit function
 * again.
 */
package uz.asaxiy.data.orders.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import order.OrderApi
import order.OrderRepository
import product.api.SingleProductApi
import upload.UploadPhotoRequest
import uz.asaxiy.domain.home.product_list.dto.sort.Sort
import uz.asaxiy.domain.orders.dto.order.Order
import uz.asaxiy.domain.orders.dto.track.OrderStatus
import uz.asaxiy.domain.orders.dto.track.Track
import uz.asaxiy.domain.single.dto.PostReviewRequest
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.WrappedResponse

/**
 * The API fields are public vals, and each flow hands over this instance with
 * this@OrderRepositoryImp, so the emit functions have access to both APIs.
 */
class OrderRepositoryImp(
    val orderApi: OrderApi,
    val singleProductApi: SingleProductApi,
) : OrderRepository {

    /**
     * Each call emits what its emit function emits; an exception thrown by the API call itself is
     * not caught and reaches the collector.
     */
    override fun uploadPhoto(request: UploadPhotoRequest): Flow<BaseResult<Int, String>> = flow {
        emitUploadPhoto(this@OrderRepositoryImp, request)
    }.flowOn(Dispatchers.IO)

    /**
     * flowOn moves only the flow block onto the IO dispatcher. The collector keeps running in its
     * own context, so results are consumed on the caller's side.
     */
    override fun getSorts(): Flow<BaseResult<List<Sort>, String>> = flow {
        emitSort(this@OrderRepositoryImp)
    }.flowOn(Dispatchers.IO)

    override fun getOrderStatus(
        phone: String,
        orderId: Int,
    ): Flow<BaseResult<List<OrderStatus>, String>> = flow {
        emitOrderStatus(this@OrderRepositoryImp, phone, orderId)
    }.flowOn(Dispatchers.IO)


    override fun getSingleOrder(orderId: Int): Flow<BaseResult<Order, WrappedResponse<Order>>> =
        flow {
            emitSingleStandardPurchaseOrder(this@OrderRepositoryImp, orderId)
        }.flowOn(Dispatchers.IO)

    override fun postReview(request: PostReviewRequest): Flow<BaseResult<Int, String>> =
        flow {
            emitPostReview(this@OrderRepositoryImp, request)
        }.flowOn(Dispatchers.IO)

    /**
     * Error carries the message of the server's error body.
     */
    override fun getTrack(orderId: Int): Flow<BaseResult<List<Track>, String>> = flow {
        emitTrack(this@OrderRepositoryImp, orderId)
    }.flowOn(Dispatchers.IO)

}
