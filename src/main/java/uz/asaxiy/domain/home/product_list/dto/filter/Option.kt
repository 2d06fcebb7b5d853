/*
 * Pairs a key with a list of integer ids, sent inside ProductListRequest under options.
 */
package uz.asaxiy.domain.home.product_list.dto.filter

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class Option(
    @SerializedName("key")
    val key: String,
    @SerializedName("ids")
    val ids: List<Int>
) : Serializable
