/*
 * Carries a brand's id and name, read by Gson from matching JSON keys.
 */
package uz.asaxiy.domain.single.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class Brand(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String
) : Serializable
