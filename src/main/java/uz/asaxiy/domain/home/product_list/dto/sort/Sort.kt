package uz.asaxiy.domain.home.product_list.dto.sort

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One sort or filter option: key goes back to the server, name is shown. isEnabled marks the
 * option picked on screen and is not part of the JSON.
 */
@Keep
data class Sort(
    @SerializedName("key")
    val key: String,
    @SerializedName("name")
    val name: String,
    var isEnabled: Boolean = false
)
