/*
 * Declares the order endpoints as suspend Retrofit calls. Each returns the raw Response, so the
 * caller can read the HTTP status as well as the wrapped body. Most calls send the language and
 * the access token as headers. The list call takes a nullable token and its filter in a JSON body,
 * while the lookups pass the order id as a query parameter. The photo upload is a multipart
 * request whose one part is the file, with the review id on the query string.
 */
package order

import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import uz.asaxiy.domain.home.product_list.dto.sort.Sort
import uz.asaxiy.domain.orders.dto.order.GetOrdersRequest
import uz.asaxiy.domain.orders.dto.order.Order
import uz.asaxiy.domain.orders.dto.track.OrderStatus
import uz.asaxiy.domain.orders.dto.track.Track
import uz.asaxiy.utill.WrappedListResponse
import uz.asaxiy.utill.WrappedResponse

/** Retrofit interface of the order calls. */
interface OrderApi {

    /** One page of the user's standard-purchase orders, filtered by the request's status. */
    @POST("order/list")
    suspend fun getOrders(
        @Header("x-access-token") token: String?,
        @Header("language") language: String,
        @Body request: GetOrdersRequest,
    ): Response<WrappedListResponse<Order>>

    /**
     * Fetches one standard-purchase order by id. Unlike the list call, the token here is non-null,
     * and the body wraps a single Order rather than a list.
     */
    @GET("order/single")
    suspend fun getSingleStandardPurchaseOrder(
        @Header("language") language: String,
        @Header("x-access-token") token: String,
        @Query("id") orderId: Int,
    ): Response<WrappedResponse<Order>>

    /** The stages of an order, looked up by the buyer's phone and the order number. */
    @GET("order/status")
    suspend fun getOrderStatus(
        @Header("language") language: String,
        @Header("x-access-token") token: String,
        @Query("phone") phone: String,
        @Query("id") orderId: Int,
    ): Response<WrappedListResponse<OrderStatus>>

    /** The order statuses the list can be filtered by. */
    @GET("order/status-list")
    suspend fun getSort(
        @Header("language") language: String,
        @Header("x-access-token") token: String,
    ): Response<WrappedListResponse<Sort>>

    /**
     * The tracking entries of an order, looked up by id and returned as a wrapped list of Track.
     */
    @GET("order/track")
    suspend fun getTrack(
        @Header("language") language: String,
        @Header("x-access-token") token: String,
        @Query("id") orderId: Int,
    ): Response<WrappedListResponse<Track>>

    /** Attaches one photo to the review with this id. */
    @Multipart
    @POST("product/upload-review-photo")
    suspend fun uploadPhoto(
        @Header("x-access-token") token: String,
        @Part file: MultipartBody.Part,
        @Query("review_id") reviewId: Int,
    ): Response<WrappedResponse<Any>>
}
