/*
 * Wraps a single tag string, mapped to the JSON key "tag" and Java-serializable.
 */
package uz.asaxiy.domain.single.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class Tag(
    @SerializedName("tag")
    val tag: String
) : Serializable
