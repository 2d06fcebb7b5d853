/*
 * Gson maps one requirement with progress: isDone flags completion, value parses as BigDecimal and
 * requiredValue as a nullable Double. Only requiredValue and type are var, so they can be
 * reassigned after parsing.
 */
package uz.asaxiy.domain.murobaha.dto.level.my

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

@Keep
data class Requirement(
    @SerializedName("is_done")
    val isDone: Boolean,
    @SerializedName("label")
    val label: String,
    @SerializedName("required")
    val required: Any,
    @SerializedName("required_value")
    var requiredValue: Double?,
    @SerializedName("type")
    var type: String,
    @SerializedName("value")
    val value: BigDecimal?
)
