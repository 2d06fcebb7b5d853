/*
 * Holds a marker's text with its background and text colors, each a string read from snake_case
 * JSON keys.
 */
package uz.asaxiy.domain.single.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class Marker(
    @SerializedName("bg_color") val bgColor: String,
    @SerializedName("text_color") val textColor: String,
    @SerializedName("text") val text: String
) : Serializable
