/*
 * Gson request body that sends a description for a product, keyed as product_id and description.
 */
package uz.asaxiy.domain.single.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PostQuestion(
    @SerializedName("product_id") val id: Int,
    @SerializedName("description") val description: String
)
