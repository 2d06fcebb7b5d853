/*
 * Request body that Gson turns into JSON, sending the brand id list under the b_ids key; every
 * field may be null.
 */
package uz.asaxiy.domain.home.decode

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DecodeIdRequest(
    @SerializedName("b_ids")
    val brands: List<Int>?,
    @SerializedName("category_id")
    val categoryId: Int?,
    @SerializedName("key")
    val key: String?
)
