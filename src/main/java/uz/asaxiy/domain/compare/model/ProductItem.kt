/*
 * Describes one product in a comparison: name, category, vote, image, old and actual prices as
 * whole numbers, its characteristics and its favourite flag.
 */
package uz.asaxiy.domain.compare.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * All ten fields are non-null and have no defaults, so every one must be given.
 */
@Keep
data class ProductItem(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("category_id")
    val categoryId: Int,
    @SerializedName("category_name")
    val categoryName: String,
    @SerializedName("vote")
    val vote: Int,
    @SerializedName("main_image")
    val mainImage: String,
    @SerializedName("old_price")
    val oldPrice: Int,
    @SerializedName("actual_price")
    val actualPrice: Int,
    @SerializedName("characteristics")
    val characteristics: List<Characteristic>,
    @SerializedName("is_favourite")
    val isFavourite: Boolean
)
