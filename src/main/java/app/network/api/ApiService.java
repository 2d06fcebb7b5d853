/*
 * Retrofit endpoint declarations in the Java form of Kotlin suspend functions: each method takes a
 * trailing Continuation and returns Object, and the awaited result is a Retrofit Response wrapping
 * the body in WrappedResponse or WrappedListResponse. Retrofit builds each request from the
 * annotations, so the relative paths, header names and query names here are the wire contract, and
 * renaming a Java parameter does not change them. The language header is sent only by the calls
 * that declare it, and only getProductList sends the x-access-token header.
 */
package app.network.api;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import uz.asaxiy.domain.home.HomeData;
import uz.asaxiy.domain.home.banners.main_banner.dto.MainBanner;
import uz.asaxiy.domain.home.decode.DecodeId;
import uz.asaxiy.domain.home.decode.DecodeIdRequest;
import uz.asaxiy.domain.home.decode.DecodeUrl;
import uz.asaxiy.domain.home.decode.DecodeUrlRequest;
import uz.asaxiy.domain.home.product_list.dto.filter.Filter;
import uz.asaxiy.domain.home.product_list.dto.product_list.ProductList;
import uz.asaxiy.domain.home.product_list.dto.product_list.ProductListRequest;
import uz.asaxiy.domain.home.product_list.dto.product_list.ProductListType;
import uz.asaxiy.domain.home.product_list.dto.sort.Sort;
import uz.asaxiy.domain.home.story.StoryResponse;
import uz.asaxiy.utill.WrappedListResponse;
import uz.asaxiy.utill.WrappedResponse;

public interface ApiService {

    /**
     * Same path and body as getProductListForGuest; the two differ only in the x-access-token
     * header.
     */
    @POST("product/list")
    Object getProductList(
            @Header("x-access-token") String token,
            @Header("language") String language,
            @Body ProductListRequest productListRequest,
            Continuation<? super Response<WrappedResponse<ProductList>>> continuation
    );

    @POST("product/list")
    Object getProductListForGuest(
            @Header("language") String language,
            @Body ProductListRequest productListRequest,
            Continuation<? super Response<WrappedResponse<ProductList>>> continuation
    );

    /**
     * category_id goes in the query string, e.g. categoryId 12 requests
     * product/category-filters?category_id=12.
     */
    @GET("product/category-filters")
    Object getCategoryFilters(@Header("language") String language,
                                                @Query("category_id") int categoryId,
                                                Continuation<? super Response<WrappedListResponse<Filter>>> continuation);

    /**
     * Takes only a body, so no language or token header is sent with it.
     */
    @POST("product/generate-current-url")
    Object generateCurrentUrl(@Body DecodeIdRequest decodeIdRequest,
                                                Continuation<? super Response<WrappedResponse<DecodeId>>> continuation);

    /**
     * Like generateCurrentUrl, this call sends a body with no language or token header.
     */
    @POST("info/decode-full-url")
    Object decodeFullUrl(@Body DecodeUrlRequest decodeUrlRequest,
                         Continuation<? super Response<WrappedResponse<DecodeUrl>>> continuation);

    @GET("product/static-filters")
    Object getStaticFilters(@Header("language") String language,
                                              Continuation<? super Response<WrappedListResponse<Sort>>> continuation);

    /**
     * Has no parameters besides the Continuation, so this interface adds no headers or query to
     * the request.
     */
    @GET("product/list-type")
    Object getProductListTypes(Continuation<? super Response<WrappedListResponse<ProductListType>>> continuation);

    /**
     * Paging uses the query parameters page and pageSize, e.g. page 2 and pageSize 20 give
     * ?page=2&pageSize=20.
     */
    @GET("product/weekly-product-list")
    Object getWeeklyProductList(
            @Query("page") int page,
            @Query("pageSize") int pageSize,
            Continuation<? super Response<WrappedResponse<ProductList>>> continuation
    );

    @GET("story/list")
    Object getStories(Continuation<? super Response<WrappedResponse<StoryResponse>>> continuation);

    @GET("product/banner")
    Object getBanners(@Query("page") int page,
                                        Continuation<? super Response<WrappedListResponse<MainBanner>>> continuation);

    /**
     * The home feed in one answer: banners, root categories, weekly products, list types and
     * stories.
     */
    @GET("home")
    Object home(Continuation<? super Response<WrappedResponse<HomeData>>> continuation);
}
