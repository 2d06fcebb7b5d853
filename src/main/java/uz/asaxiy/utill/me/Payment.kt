/*
 * Payment option read from JSON: a link, a slug and an availability flag, each mapped to its key
 * by SerializedName.
 */
package uz.asaxiy.utill.me

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class Payment(
    @SerializedName("link")
    val link: String,
    @SerializedName("slug")
    val slug: String,
    @SerializedName("is_available")
    val isAvailable: Boolean
): Serializable
