/*
 * Holds one characteristic of a compared product as a key/value text pair, tagged with its
 * option_id.
 */
package uz.asaxiy.domain.compare.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Characteristic(
    @SerializedName("option_id")
    val optionId: Int,
    @SerializedName("key")
    val key: String,
    @SerializedName("value")
    val value: String
)
