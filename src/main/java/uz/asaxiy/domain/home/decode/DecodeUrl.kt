/*
 * Decoded result of a url, read by Gson; every field is nullable, so callers check which of
 * brands, categories, search key, sort, options, news or product came back.
 */
package uz.asaxiy.domain.home.decode

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DecodeUrl(
    @SerializedName("brands")
    val brands: List<Int>?,
    @SerializedName("categories")
    val categories: List<Int>?,
    @SerializedName("search_key")
    val key: String?,
    @SerializedName("sort_by")
    val sortBy: String?,
    @SerializedName("options")
    val options: List<DecodeOption>?,
    @SerializedName("news_id")
    val newsId: Int?,
    @SerializedName("product_id")
    val productId: Int?
)
