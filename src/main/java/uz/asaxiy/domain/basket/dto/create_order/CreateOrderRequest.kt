/*
 * Request body for creating an order, combining the shared Cart lines with name, phone, region,
 * Location and Payment data. From installmentId on, fields default to null, and firstPayment to 0,
 * so a caller sets only those that apply.
 */
package uz.asaxiy.domain.basket.dto.create_order

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import uz.asaxiy.domain.basket.dto.shipping_price.Cart

@Keep
data class CreateOrderRequest(
    @SerializedName("address")
    val address: String,
    @SerializedName("cart")
    val cart: List<Cart>,
    @SerializedName("city_id")
    val cityId: Int?,
    @SerializedName("full_name")
    val fullName: String,
    @SerializedName("location")
    val location: Location,
    @SerializedName("payment")
    val payment: Payment?,
    @SerializedName("coupon")
    val coupon: String = "",
    @SerializedName("phone")
    val phone: String,
    @SerializedName("region_id")
    val regionId: Int,
    @SerializedName("installment_id")
    val installmentId: Int? = null,
    @SerializedName("delivery_point_type")
    val deliveryType: Int? = null,
    @SerializedName("delivery_point_id")
    val deliveryPointId: Int? = null,
    @SerializedName("passer")
    val passer: String? = null,
    @SerializedName("pasnum")
    val pasnum: String? = null,
    @SerializedName("pasdob")
    val pasdob: String? = null,
    @SerializedName("pinfl")
    val pinfl: String? = null,
    @SerializedName("first_payment")
    val firstPayment: Long = 0,
    @SerializedName("company_id")
    val companyId: Int? = null,
    @SerializedName("note")
    val note: String? = null,
    @SerializedName("order_source")
    val order_source: Int? = null
)
