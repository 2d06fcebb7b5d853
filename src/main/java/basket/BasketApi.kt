/*
 * Declares the basket and checkout HTTP calls for Retrofit to implement as suspend functions.
 * Every call sends the language header, and the per-user calls also send the x-access-token
 * header. Each call returns the raw Response, so a caller can check the HTTP status and error body
 * before it unwraps the WrappedResponse or WrappedListResponse. Address lookups chain by id: a
 * region's id selects its cities, and a city's id selects its districts.
 */
package basket

import uz.asaxiy.domain.basket.dto.create_order.CreateOrderRequest
import uz.asaxiy.domain.basket.dto.create_order.MakePaymentResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import uz.asaxiy.domain.basket.dto.BasketProductStateRequest
import uz.asaxiy.domain.basket.dto.BasketProductStateResponse
import uz.asaxiy.domain.basket.dto.address.Address
import uz.asaxiy.domain.basket.dto.coupon.CouponPrice
import uz.asaxiy.domain.basket.dto.coupon.CouponPriceRequest
import uz.asaxiy.domain.basket.dto.delivery_point.DeliveryTypeByRegionId
import uz.asaxiy.domain.basket.dto.delivery_point.Point
import uz.asaxiy.domain.basket.dto.payment.MakePaymentWithPayerRequest
import uz.asaxiy.domain.basket.dto.shipping_price.ShippingPriceRequest
import uz.asaxiy.domain.basket.dto.shipping_price.ShippingPriceWithPayer
import uz.asaxiy.domain.discount.DiscountProduct
import uz.asaxiy.domain.profile.dto.address.MyAddress
import uz.asaxiy.utill.WrappedListResponse
import uz.asaxiy.utill.WrappedResponse

/** Retrofit interface of the basket and coupon calls. */
interface BasketApi {

    /** The current state (prices, installment, discount) of the basket's products. */
    @POST("product/basket-products")
    suspend fun getProductStates(
        @Header("language") language: String,
        @Body request: BasketProductStateRequest,
    ): Response<WrappedResponse<BasketProductStateResponse>>

    /**
     * Sends only the language header, so no sign-in is needed.
     */
    @GET("product/special-discounts")
    suspend fun getProductDiscount(
        @Header("language") language: String,
    ): Response<WrappedResponse<DiscountProduct>>

    /**
     * Returns every pickup point at once, with no region or city filter.
     */
    @GET("delivery/points")
    suspend fun getAllDeliveryPoints(
        @Header("language") language: String,
    ): Response<WrappedListResponse<Point>>

    /** Delivery types of a region (and city), each with its pickup points. */
    @GET("delivery/types")
    suspend fun deliveryPointByCityId(
        @Header("language") language: String,
        @Query("region_id") regionId: Int,
        @Query("city_id") cityId: Int?,
    ): Response<WrappedListResponse<DeliveryTypeByRegionId>>

    /**
     * Starts the address chain: a region's id from this list is the region_id that getCities and
     * deliveryPointByCityId take.
     */
    @GET("site/regions")
    suspend fun getRegions(
        @Header("language") language: String,
    ): Response<WrappedListResponse<Address>>

    /**
     * Returns one region's cities; each city's id is the city_id that getDistricts takes.
     */
    @GET("site/cities")
    suspend fun getCities(
        @Header("language") language: String,
        @Query("region_id") regionId: Int,
    ): Response<WrappedListResponse<Address>>

    /**
     * Returns one city's districts, the last step of the address chain.
     */
    @GET("site/districts")
    suspend fun getDistricts(
        @Header("language") language: String,
        @Query("city_id") cityId: Int,
    ): Response<WrappedListResponse<Address>>

    /**
     * Depends on the token header to say whose main address is returned.
     */
    @GET("profile/main-address")
    suspend fun mainAddress(
        @Header("language") language: String,
        @Header("x-access-token") token: String,
    ): Response<WrappedResponse<MyAddress>>

    /**
     * Sends the request body together with the user's token and returns one wrapped result, not a
     * list.
     */
    @POST("order/shipping-price")
    suspend fun shippingPriceWithPayer(
        @Header("language") language: String,
        @Header("x-access-token") token: String,
        @Body request: ShippingPriceRequest,
    ): Response<WrappedResponse<ShippingPriceWithPayer>>

    /**
     * Pays what is still due on an order the way the chosen payer takes it; data is the payment
     * page's link, empty when the payment needs no card page.
     */
    @POST("order/make-payment")
    suspend fun makePaymentWithPayer(
        @Header("language") language: String,
        @Header("x-access-token") token: String,
        @Body request: MakePaymentWithPayerRequest,
    ): Response<WrappedResponse<String>>
    /**
     * Prices the coupon in the request body for the user whose token is sent.
     */
    @POST("coupon/price")
    suspend fun couponPrice(
        @Header("language") language: String,
        @Header("x-access-token") token: String,
        @Body request: CouponPriceRequest,
    ): Response<WrappedResponse<CouponPrice>>

    /** Places a standard order; data is its id and, for a payment by card, the payment page's link. */
    @POST("order/create")
    suspend fun createOrder(
        @Header("language") language: String,
        @Header("x-access-token") token: String,
        @Body request: CreateOrderRequest,
    ): Response<WrappedResponse<MakePaymentResponse>>
}
