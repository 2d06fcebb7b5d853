/*
 * Gson model of one tracking stage that holds optional nested Status entries.
 */
package uz.asaxiy.domain.orders.dto.track

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * All properties have defaults for absent keys, and only isDone can change after parsing.
 */
@Keep
data class OrderStatus(
    @SerializedName("stage_id")
    val stageId: Int = -1,
    @SerializedName("stage_name")
    val stageName: String = "",
    @SerializedName("status_list")
    val statusList: List<Status>? = null,
    @SerializedName("is_done")
    var isDone: Boolean = false,
    @SerializedName("is_view")
    val isView: Boolean = false
)
