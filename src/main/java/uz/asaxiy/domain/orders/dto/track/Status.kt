/*
 * Gson model of one status entry within an OrderStatus stage, with its date kept as raw text.
 */
package uz.asaxiy.domain.orders.dto.track

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Status(
    @SerializedName("status_id")
    val statusId: Int,
    @SerializedName("status_name")
    val statusName: String,
    @SerializedName("date")
    val date: String,
)
