package uz.asaxiy.domain.orders.dto.order

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Body of the order list request; the paging source sets page before each load. A null status
 * asks for orders of every status.
 */
@Keep
data class GetOrdersRequest(
    @SerializedName("is_installment")
    val isInstallment: Boolean,
    @SerializedName("page")
    var page: Int = 1,
    @SerializedName("limit")
    val limit: Int,
    @SerializedName("status")
    val status: String? = null
)
