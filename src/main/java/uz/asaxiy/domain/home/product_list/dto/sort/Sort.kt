package uz.asaxiy.domain.home.product_list.dto.sort

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One sort order of a product list: key goes out as the request's sort_by, name is shown.
 */
@Keep
data class Sort(
    @SerializedName("key")
    val key: String,
    @SerializedName("name")
    val name: String
)
