/*
 * Maps a JSON object with id and name into one list type entry.
 */
package uz.asaxiy.domain.home.product_list.dto.product_list

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ProductListType(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String
)
