package uz.asaxiy.domain.home.story

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One page of a story. type 10 leads to the product productId, 20 and 30 to url, 0 has no button.
 */
@Keep
@Parcelize
data class Story(
    @SerializedName("id")
    val id: Int,
    @SerializedName("image")
    val image: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("bg_color")
    val bgColor: String,
    @SerializedName("old_price")
    val oldPrice: Long,
    @SerializedName("actual_price")
    val actualPrice: Long,
    @SerializedName("type")
    val type: Int,
    @SerializedName("product_id")
    val productId: Int,
    @SerializedName("url")
    val url: String?
) : Parcelable
