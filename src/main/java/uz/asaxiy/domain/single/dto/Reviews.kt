/*
 * Holds a count and a list of Review entries, not ReviewItem, so each entry reads created_at as an
 * Int.
 */
package uz.asaxiy.domain.single.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class Reviews(
    @SerializedName("count")
    val count: Int,
    @SerializedName("items")
    val items: List<Review>,
) : Serializable
