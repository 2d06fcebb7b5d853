/*
 * Declares the order operations as flows of BaseResult. Success carries the data. Failure carries
 * the server's message, or for the single order the whole wrapped response.
 */
package order

import kotlinx.coroutines.flow.Flow
import upload.UploadPhotoRequest
import uz.asaxiy.domain.home.product_list.dto.sort.Sort
import uz.asaxiy.domain.orders.dto.order.Order
import uz.asaxiy.domain.orders.dto.track.OrderStatus
import uz.asaxiy.domain.orders.dto.track.Track
import uz.asaxiy.domain.single.dto.PostReviewRequest
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.WrappedResponse

/** The user's orders. */
interface OrderRepository {

    fun getSorts(): Flow<BaseResult<List<Sort>, String>>

    fun getOrderStatus(phone: String, orderId: Int): Flow<BaseResult<List<OrderStatus>, String>>

    /**
     * Here the error side is the wrapped response itself rather than a message string, so callers
     * can read the full answer on failure.
     */
    fun getSingleOrder(orderId: Int): Flow<BaseResult<Order, WrappedResponse<Order>>>

    fun getTrack(orderId: Int): Flow<BaseResult<List<Track>, String>>

    /** Success carries the id of the new review. */
    fun postReview(request: PostReviewRequest): Flow<BaseResult<Int, String>>

    /**
     * Success carries an Int, the same result shape as postReview.
     */
    fun uploadPhoto(request: UploadPhotoRequest): Flow<BaseResult<Int, String>>
}
