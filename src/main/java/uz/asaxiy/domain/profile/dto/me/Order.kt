/*
 * Models one order entry decoded from JSON.
 */
package uz.asaxiy.domain.profile.dto.me

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a payload that omits or nulls any key still maps, and readers must
 * check each value.
 */
@Keep
data class Order(
    @SerializedName("date")
    val date: String?,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("item_count")
    val itemCount: Int?,
    @SerializedName("items")
    val items: List<Item>?,
    @SerializedName("stage_name")
    val stageName: String?
)
