/*
 * One selectable filter value read by Gson, where id keeps its field name as JSON key.
 */
package uz.asaxiy.domain.home.product_list.dto.filter

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * checked starts false and is mutable, so selection can change in place.
 */
@Keep
data class Value(
    val id: Int,
    @SerializedName("name")
    val value: String,
    @Expose
    var checked: Boolean = false,
) : Serializable
