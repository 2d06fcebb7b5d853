/*
 * Data sent through Gson, whose fields are written under the snake_case keys product_ids and
 * is_category.
 */
package app.compare

import com.google.gson.annotations.SerializedName

data class ProductCompareRequest(
    @SerializedName("product_ids")
    val ids: List<Int>,
    @SerializedName("is_category")
    val category:Boolean
) {
    override fun toString(): String = "ProductCompareRequest(ids=$ids, category=$category)"
}
