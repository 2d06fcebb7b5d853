/*
 * Gson-mapped model of one banner entry, its JSON snake_case keys bound to properties through
 * SerializedName.
 */
package uz.asaxiy.domain.home.banners.top_today

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking from stripping the fields that Gson sets by reflection.
 */
@Keep
data class TopToday(
    @SerializedName("category_id")
    val categoryId: Int?,
    @SerializedName("end_time")
    val endTime: Int,
    @SerializedName("image")
    val image: String,
    @SerializedName("key")
    val key: String?,
    @SerializedName("name")
    val name: String,
    @SerializedName("product_id")
    val productId: Int?
)
