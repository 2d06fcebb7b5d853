/*
 * Holds one filter group read by Gson from JSON: its attribute, display name, slug and the values
 * a user can pick.
 */
package uz.asaxiy.domain.home.product_list.dto.filter

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * values is a var, so the whole list can be swapped after parsing.
 */
@Keep
data class Filter(
    @SerializedName("attribute")
    val attribute: String,
    @SerializedName("option_name")
    val optionName: String,
    @SerializedName("options_slug")
    val optionsSlug: String,
    @SerializedName("values")
    var values: List<Value>
) : Serializable
