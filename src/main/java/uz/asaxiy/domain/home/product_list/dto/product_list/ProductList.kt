/*
 * One page of products from JSON: an optional name, a count, and its Product items.
 */
package uz.asaxiy.domain.home.product_list.dto.product_list

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import uz.asaxiy.domain.single.dto.Product

@Keep
data class ProductList(
    @SerializedName("name")
    val name: String?,
    @SerializedName("count")
    val count: Int,
    @SerializedName("products")
    val products: List<Product>,
)
