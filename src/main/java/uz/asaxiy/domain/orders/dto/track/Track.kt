/*
 * Gson model of one tracking event that names its executor and status.
 */
package uz.asaxiy.domain.orders.dto.track

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Unlike in Status, date arrives here as an integer.
 */
@Keep
data class Track(
    @SerializedName("date")
    val date: Int,
    @SerializedName("executor")
    val executor: String,
    @SerializedName("status_id")
    val statusId: Int,
    @SerializedName("status_name")
    val statusName: String,
)
