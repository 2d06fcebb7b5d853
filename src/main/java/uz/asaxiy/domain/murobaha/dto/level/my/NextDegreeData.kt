/*
 * Gson fills the data for the next level: cashback, display strings, a progress percentage and
 * Requirement objects from the my package. Every field except degreeId is nullable, so callers
 * must handle absent keys.
 */
package uz.asaxiy.domain.murobaha.dto.level.my

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NextDegreeData(
    @SerializedName("cashback")
    val cashback: Double?,
    @SerializedName("degree_color")
    val degreeColor: String?,
    @SerializedName("degree_icon")
    val degreeIcon: String?,
    @SerializedName("big_icon")
    val bigIcon: String?,
    @SerializedName("degree_name")
    val degreeName: String?,
    @SerializedName("progress_percent")
    val progressPercent: Double?,
    @SerializedName("degree_id")
    val degreeId: Int,
    @SerializedName("requirements")
    val requirements: List<Requirement>?
)
