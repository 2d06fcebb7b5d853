package app.network.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import uz.asaxiy.domain.home.banners.main_banner.dto.MainBanner
import uz.asaxiy.domain.home.decode.DecodeId
import uz.asaxiy.domain.home.decode.DecodeIdRequest
import uz.asaxiy.domain.home.decode.DecodeUrl
import uz.asaxiy.domain.home.decode.DecodeUrlRequest
import uz.asaxiy.domain.home.product_list.dto.filter.Filter
import uz.asaxiy.domain.home.product_list.dto.product_list.ProductList
import uz.asaxiy.domain.home.product_list.dto.product_list.ProductListRequest
import uz.asaxiy.domain.home.product_list.dto.product_list.ProductListType
import uz.asaxiy.domain.home.product_list.dto.sort.Sort
import uz.asaxiy.domain.home.story.StoryResponse
import uz.asaxiy.utill.WrappedListResponse
import uz.asaxiy.utill.WrappedResponse

/**
 * Retrofit service of the home feed, product lists, filters and link decoding; its suspend
 * functions return the raw Response, so callers check the HTTP status.
 */
interface ApiService {

    /**
     * Authenticated variant: sends the access token header together with the language header.
     */
    @POST("product/list")
    suspend fun getProductList(
        @Header("x-access-token") token: String,
        @Header("language") language: String,
        @Body productListRequest: ProductListRequest,
    ): Response<WrappedResponse<ProductList>>

    /**
     * Same endpoint as getProductList but without the token header, for callers who have no token.
     */
    @POST("product/list")
    suspend fun getProductListForGuest(
        @Header("language") language: String,
        @Body productListRequest: ProductListRequest,
    ): Response<WrappedResponse<ProductList>>

    /**
     * The category id goes out as the category_id query parameter.
     */
    @GET("product/category-filters")
    suspend fun getCategoryFilters(
        @Header("language") language: String,
        @Query("category_id") categoryId: Int,
    ): Response<WrappedListResponse<Filter>>

    /**
     * No language header is sent here, unlike the listing calls.
     */
    @POST("product/generate-current-url")
    suspend fun generateCurrentUrl(@Body decodeIdRequest: DecodeIdRequest): Response<WrappedResponse<DecodeId>>

    /**
     * Takes a URL in the request body and returns its decoded form.
     */
    @POST("info/decode-full-url")
    suspend fun decodeFullUrl(@Body decodeUrlRequest: DecodeUrlRequest): Response<WrappedResponse<DecodeUrl>>

    @GET("product/static-filters")
    suspend fun getStaticFilters(@Header("language") language: String): Response<WrappedListResponse<Sort>>

    /**
     * The only call here that sends no header, query or body.
     */
    @GET("product/list-type")
    suspend fun getProductListTypes(): Response<WrappedListResponse<ProductListType>>

    /**
     * Paging is driven by the caller through the page and pageSize query values.
     */
    @GET("product/weekly-product-list")
    suspend fun getWeeklyProductList(
        @Query("page") pageNumber: Int,
        @Query("pageSize") pageSize: Int,
    ): Response<WrappedResponse<ProductList>>

    @GET("story/list")
    suspend fun getStories(): Response<WrappedResponse<StoryResponse>>

    /**
     * Only the page number is sent; page size is left to the server.
     */
    @GET("product/banner")
    suspend fun getBanners(@Query("page") page: Int): Response<WrappedListResponse<MainBanner>>
}
