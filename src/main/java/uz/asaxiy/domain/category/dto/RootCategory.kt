/*
 * Wraps the JSON categories array as a list of Category.
 */
package uz.asaxiy.domain.category.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RootCategory(
    @SerializedName("categories")
    val categories: List<Category>,
)
