package category

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import uz.asaxiy.domain.category.dto.Category
import uz.asaxiy.domain.category.dto.RootCategory
import uz.asaxiy.domain.home.product_list.dto.filter.Filter
import uz.asaxiy.domain.home.product_list.dto.sort.Sort
import uz.asaxiy.utill.WrappedListResponse
import uz.asaxiy.utill.WrappedResponse

/** Retrofit interface of the category calls; the language header comes from the client's interceptor. */
interface CategoryApi {
    /** The top level of the category tree. */
    @GET("category/root")
    suspend fun rootCategory(): Response<WrappedResponse<RootCategory>>

    /** The direct children of the category [category]. */
    @GET("category/children")
    suspend fun subCategory(@Query("category_id") category: Int): Response<WrappedListResponse<Category>>

    /** The orders a product list can be sorted in. */
    @GET("product/static-filters")
    suspend fun getSortList(): Response<WrappedListResponse<Sort>>

    /** The filters of the category [categoryGroupId] and of its ancestors. */
    @GET("product/category-filters")
    suspend fun getFilterList(@Query("category_id") categoryGroupId: Int): Response<WrappedListResponse<Filter>>
}
