/*
 * Declares the HTTP calls for a single product page, run through Retrofit as Kotlin suspend
 * functions. The trailing Continuation parameter and the Object return are how a suspend function
 * looks from Java. Each call yields a Response wrapping a WrappedResponse around its payload type.
 */
package product.api;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import uz.asaxiy.domain.single.dto.PostQuestion;
import uz.asaxiy.domain.single.dto.PostReviewRequest;
import uz.asaxiy.domain.single.dto.QuestionPaging;
import uz.asaxiy.domain.single.dto.Review;
import uz.asaxiy.domain.single.dto.ReviewsPaging;
import uz.asaxiy.domain.single.dto.SingleProduct;
import uz.asaxiy.utill.WrappedResponse;

public interface SingleProductApi {

    /**
     * Same endpoint as getSingleProduct but sends no access token, for callers without a session.
     */
    @GET("product/single")
    Object getSingleProductPublic(
            @Header("language") String language,
            @Query("id") int productId,
            Continuation<? super Response<WrappedResponse<SingleProduct>>> cont);

    @GET("product/single")
    Object getSingleProduct(
            @Header("x-access-token") String token,
            @Header("language") String language,
            @Query("id") int productId,
            Continuation<? super Response<WrappedResponse<SingleProduct>>> cont);

    /**
     * Uses GET even though it changes state; is_add is sent as an int flag in the query string,
     * not a boolean.
     */
    @GET("product/add-to-favourite")
    Object addToFavourite(
            @Header("x-access-token") String token,
            @Query("product_id") int productId,
            @Query("is_add") int isAdd,
            Continuation<? super Response<WrappedResponse<Boolean>>> cont);

    /**
     * Paged listing: page and pageSize go in the query, and no token header is sent.
     */
    @GET("product/get-list-reviews")
    Object getReviews(
            @Query("product_id") int productId,
            @Query("page") int page,
            @Query("pageSize") int pageSize,
            Continuation<? super Response<WrappedResponse<ReviewsPaging>>> cont);

    /**
     * The request object goes in the body, converted by whatever converter the Retrofit instance
     * is built with.
     */
    @POST("product/post-review")
    Object postReview(
            @Header("x-access-token") String token,
            @Body PostReviewRequest postReviewRequest,
            Continuation<? super Response<WrappedResponse<Review>>> cont);

    @GET("product/get-list-questions")
    Object getQuestions(
            @Query("product_id") int productId,
            @Query("page") int page,
            @Query("pageSize") int pageSize,
            Continuation<? super Response<WrappedResponse<QuestionPaging>>> cont);

    @POST("product/post-question")
    Object postQuestion(
            @Header("x-access-token") String token,
            @Body PostQuestion postQuestion,
            Continuation<? super Response<WrappedResponse<String>>> cont);

}
