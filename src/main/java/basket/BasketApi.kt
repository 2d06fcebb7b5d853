package basket

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import uz.asaxiy.domain.basket.dto.payment.MakePaymentWithPayerRequest
import uz.asaxiy.domain.basket.dto.shipping_price.ShippingPriceRequest
import uz.asaxiy.domain.basket.dto.shipping_price.ShippingPriceWithPayer
import uz.asaxiy.utill.WrappedResponse

/** Retrofit interface of the basket and coupon calls. */
interface BasketApi {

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
}
