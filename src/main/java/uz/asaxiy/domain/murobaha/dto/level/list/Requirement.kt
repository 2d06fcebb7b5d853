/*
 * Gson maps one level requirement; required is typed Any, so its runtime type follows the JSON
 * value, with numbers becoming Double.
 */
package uz.asaxiy.domain.murobaha.dto.level.list

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Requirement(
    @SerializedName("label")
    val label: String,
    @SerializedName("required")
    val required: Any,
    @SerializedName("required_value")
    val requiredValue: Int,
    @SerializedName("type")
    val type: String
)
