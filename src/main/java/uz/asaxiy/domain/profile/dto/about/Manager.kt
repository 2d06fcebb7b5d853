/*
 * Gson model of a manager profile with separate ru and uz position fields.
 */
package uz.asaxiy.domain.profile.dto.about

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, and webSite maps the hyphenated web-site key.
 */
@Keep
data class Manager(
    @SerializedName("full_name")
    val fullName: String?,
    @SerializedName("image")
    val image: String?,
    @SerializedName("position_ru")
    val positionRu: String?,
    @SerializedName("position_uz")
    val positionUz: String?,
    @SerializedName("web-site")
    val webSite: String?
)
