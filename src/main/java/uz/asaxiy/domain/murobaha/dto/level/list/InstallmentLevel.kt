/*
 * Gson builds one level entry from snake_case JSON keys: text and icon fields, an Int degreeId and
 * a list of Requirement objects from this same package.
 */
package uz.asaxiy.domain.murobaha.dto.level.list

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class InstallmentLevel(
    @SerializedName("big_icon")
    val bigIcon: String,
    @SerializedName("degree_color")
    val degreeColor: String,
    @SerializedName("degree_icon")
    val degreeIcon: String,
    @SerializedName("degree_id")
    val degreeId: Int,
    @SerializedName("degree_name")
    val degreeName: String,
    @SerializedName("requirements")
    val requirements: List<Requirement>
)
