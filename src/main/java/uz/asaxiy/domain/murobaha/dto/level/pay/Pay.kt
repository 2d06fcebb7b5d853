/*
 * Carries one item id, sent under the JSON key item_id.
 */
package uz.asaxiy.domain.murobaha.dto.level.pay

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Pay(
    @SerializedName("item_id") val itemId: Int
)
