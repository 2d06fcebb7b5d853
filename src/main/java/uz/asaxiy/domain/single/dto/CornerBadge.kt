/*
 * Holds the styling of a badge attached to a Company: background and label colors as strings, the
 * label text and an active flag.
 */
package uz.asaxiy.domain.single.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class CornerBadge(
    @SerializedName("background_color") val backgroundColor: String,
    @SerializedName("is_active") val isActive: Boolean,
    @SerializedName("label") val label: String,
    @SerializedName("label_color") val labelColor: String
) : Serializable
