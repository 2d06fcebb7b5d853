/*
 * Carries the product query sent as JSON: category and brand ids, option filters, search text,
 * sort key, price bounds, three flags and paging.
 */
package uz.asaxiy.domain.home.product_list.dto.product_list

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import uz.asaxiy.domain.home.product_list.dto.filter.Option

/**
 * page defaults to 1 and is a var, like pageSize, so one request can be reused for later pages;
 * pageSize has no default and must be passed, and its JSON key alone is camelCase.
 */
@Keep
data class ProductListRequest(
    @SerializedName("categories")
    val categories: List<Int>,
    @SerializedName("brands")
    val brands: List<Int>,
    @SerializedName("options")
    val options: List<Option>?,
    @SerializedName("search_key")
    val searchKey: String,
    @SerializedName("sort_by")
    val sortBy: String,
    @SerializedName("max_price")
    val maxPrice: Long?,
    @SerializedName("min_price")
    val minPrice: Long?,
    @SerializedName("is_new")
    val isNew: Boolean,
    @SerializedName("is_discount")
    val isDiscount: Boolean,
    @SerializedName("is_installment")
    val isInstallment: Boolean,
    @SerializedName("page")
    var page: Int = 1,
    @SerializedName("pageSize")
    var pageSize: Int,
    @SerializedName("list_type")
    val listType: Int? = null,
)
