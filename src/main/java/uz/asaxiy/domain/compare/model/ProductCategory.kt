/*
 * Groups compared products under one category, carrying both their ids and their full ProductItem
 * records.
 */
package uz.asaxiy.domain.compare.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The class does nothing to keep productIds and items in step; each list is read on its own.
 */
@Keep
data class ProductCategory(
    @SerializedName("category_id")
    val categoryId: Int,
    @SerializedName("category_name")
    val categoryName: String,
    @SerializedName("product_ids")
    val productIds: List<Int>,
    @SerializedName("items")
    val items: List<ProductItem>
)
