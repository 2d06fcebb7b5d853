package uz.asaxiy.domain.orders.dto.order

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One standard-purchase order with its products, delivery data and what is paid and still due.
 * note is null when the customer left no comment.
 */
@Keep
data class Order(
    @SerializedName("id")
    val id: Int,
    @SerializedName("status_id")
    val statusId: Int,
    @SerializedName("items")
    val items: List<Item>,
    @SerializedName("full_name")
    val fullName: String,
    @SerializedName("phone")
    val phone: String,
    @SerializedName("region_id")
    val regionId: Int,
    @SerializedName("city_id")
    val cityId: Int?,
    @SerializedName("address")
    val address: String,
    @SerializedName("full_address")
    val fullAddress: String,
    @SerializedName("delivery_type")
    val deliveryType: String,
    @SerializedName("note")
    val note: String?,
    @SerializedName("total")
    val total: Long,
    @SerializedName("shipping")
    val shipping: Long,
    @SerializedName("paid_amount")
    val paidAmount: Long,
    @SerializedName("remained_amount")
    val remainedAmount: Long,
    @SerializedName("is_payable")
    val isPayable: Boolean
)
