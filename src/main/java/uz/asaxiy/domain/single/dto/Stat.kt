/*
 * Carries a product's counters and its vote score, read from the "stat" JSON object.
 */
package uz.asaxiy.domain.single.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Kept from shrinking and Serializable, so it can nest inside SingleProduct.
 */
@Keep
data class Stat(
    @SerializedName("read_count") val readCount: Int,
    @SerializedName("review_count") val reviewCount: Int,
    @SerializedName("share_count") val shareCount: Int,
    @SerializedName("vote") val vote: Double,
    @SerializedName("wish_count") val wishCount: Int
) : Serializable
