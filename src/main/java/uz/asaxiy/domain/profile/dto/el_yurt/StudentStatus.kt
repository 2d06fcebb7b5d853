/*
 * Gson decodes a student-status record here, mapping the snake_case keys graduated_at and
 * is_student onto camelCase properties.
 */
package uz.asaxiy.domain.profile.dto.el_yurt

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StudentStatus(
        @SerializedName("graduated_at")
        val graduatedAt: Int,
        @SerializedName("is_student")
        val isStudent: Boolean,
        @SerializedName("name")
        val name: String
)
