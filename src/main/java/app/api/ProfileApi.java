/*
 * Declares the Retrofit endpoints behind the profile area: account data and settings, addresses,
 * payment cards and balance top-ups, coupons, reviews and questions, news and comments, the plus
 * subscription, identity and student checks, and the app update check. Every method is a Kotlin
 * suspend function in Java form: Retrofit builds the request from the annotations and resumes the
 * trailing Continuation with the raw Response. The body is a WrappedResponse holding one value or
 * a WrappedListResponse holding a list. Account calls send the session token in the x-access-token
 * header, and calls returning localized text also send a language header.
 */
package app.api;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;

import app.compare.ProductCompareRequest;

import uz.asaxiy.domain.compare.model.ProductCategory;
import uz.asaxiy.domain.login.dto.check.CheckPhoneRequest;
import uz.asaxiy.domain.login.dto.email.LoginEmailRequest;
import uz.asaxiy.domain.login.dto.verify.VerifyLoginRequest;
import uz.asaxiy.domain.profile.dto.about.AboutUs;
import uz.asaxiy.domain.profile.dto.about.Manager;
import uz.asaxiy.domain.profile.dto.address.CreateAddressRequest;
import uz.asaxiy.domain.profile.dto.address.MyAddressesResponse;
import uz.asaxiy.domain.profile.dto.coupon.CouponActiveRequest;
import uz.asaxiy.domain.profile.dto.coupon.CouponResponse;
import uz.asaxiy.domain.profile.dto.el_yurt.StudentStatus;
import uz.asaxiy.domain.profile.dto.el_yurt.TrustInformation;
import uz.asaxiy.domain.profile.dto.faq.Faq;
import uz.asaxiy.domain.profile.dto.force_update.ForceUpdate;
import uz.asaxiy.domain.profile.dto.me.Me;
import uz.asaxiy.domain.profile.dto.me.OrderProcessing;
import uz.asaxiy.domain.profile.dto.me.UserPassport;
import uz.asaxiy.domain.profile.dto.my_cards.AddCardRequest;
import uz.asaxiy.domain.profile.dto.my_cards.AddCardResponse;
import uz.asaxiy.domain.profile.dto.my_cards.BindCardRequest;
import uz.asaxiy.domain.profile.dto.my_cards.BindCardResponse;
import uz.asaxiy.domain.profile.dto.my_cards.CardItem;
import uz.asaxiy.domain.profile.dto.my_id.MyIdVerify;
import uz.asaxiy.domain.profile.dto.my_reivews.MyPendingReviewsResponse;
import uz.asaxiy.domain.profile.dto.my_reivews.MyQuestionPagingResponse;
import uz.asaxiy.domain.profile.dto.my_reivews.MyReviewsResponse;
import uz.asaxiy.domain.profile.dto.my_reivews.ReviewDeleteResponse;
import uz.asaxiy.domain.profile.dto.news.Comment;
import uz.asaxiy.domain.profile.dto.news.News;
import uz.asaxiy.domain.profile.dto.news.NewsAddCommentReq;
import uz.asaxiy.domain.profile.dto.payment.FillBalanceRequest;
import uz.asaxiy.domain.profile.dto.payment.MerchantPaymentStatus;
import uz.asaxiy.domain.profile.dto.payment.PayUrl;
import uz.asaxiy.domain.profile.dto.plus.PlusActivateRequest;
import uz.asaxiy.domain.profile.dto.plus.PlusFeatures;
import uz.asaxiy.domain.profile.dto.plus.PlusInfoModel;
import uz.asaxiy.domain.profile.dto.plus.PlusPriceModel;
import uz.asaxiy.domain.single.dto.Product;
import uz.asaxiy.utill.WrappedListResponse;
import uz.asaxiy.utill.WrappedResponse;

public interface ProfileApi {

    /**
     * Posts the user's passport model with the token, and the wrapped result is read as a plain
     * string.
     */
    @POST("profile/re-check-is-verified-session")
    Object recheckVerifiedSession(@Header("x-access-token") String token, @Body UserPassport passport, Continuation<? super Response<WrappedResponse<String>>> cont);

    /**
     * The query order here is pageSize then page, the reverse of getMyQuestions and
     * getFavouriteProducts, so positional callers must pass the size first.
     */
    @GET("profile/my-addresses")
    Object getMyAddresses(@Header("x-access-token") String token, @Query("pageSize") int pageSize, @Query("page") int page, Continuation<? super Response<WrappedResponse<MyAddressesResponse>>> cont);

    @POST("profile/cancel-plus")
    Object cancelPlus(@Header("x-access-token") String token, Continuation<? super Response<WrappedResponse<Boolean>>> cont);

    /**
     * Sends no token, only the language header, and reads the result as a single Faq rather than a
     * list.
     */
    @GET("info/trust")
    Object getTrustInfo(@Header("language") String lang, Continuation<? super Response<WrappedResponse<Faq>>> cont);

    /**
     * Multipart request: the photo goes as an unnamed file part and the new name as the part named
     * full_name, and the updated Me profile comes back.
     */
    @Multipart
    @POST("profile/update")
    Object updateProfile(@Header("x-access-token") String token, @Part MultipartBody.Part file,
                         @Part("full_name") RequestBody fullName,
                         Continuation<? super Response<WrappedResponse<Me>>> cont);

    /**
     * Sends both the language and token headers, and the wrapped result is typed only as Object,
     * so its content is not mapped to a model class.
     */
    @POST("installment/my-id-verify")
    Object verifyMyId(@Header("language") String language, @Header("x-access-token") String token, @Body MyIdVerify myIdVerify, Continuation<? super Response<WrappedResponse<Object>>> cont);

    /**
     * One of only two calls here with no header at all; the other is checkForceUpdate.
     */
    @GET("info/about")
    Object getAboutUs(Continuation<? super Response<WrappedResponse<AboutUs>>> cont);

    @GET("profile/my-questions")
    Object getMyQuestions(
            @Header("x-access-token") String token,
            @Query("page") int page,
            @Query("pageSize") int pageSize,
            Continuation<? super Response<WrappedResponse<MyQuestionPagingResponse>>> cont
    );

    /**
     * Favourites come back as a WrappedListResponse of Product, and paging depends only on the
     * page and pageSize query values.
     */
    @GET("product/favourite-list")
    Object getFavouriteProducts(
            @Header("language") String language,
            @Header("x-access-token") String token,
            @Query("page") int page,
            @Query("pageSize") int pageSize,
            Continuation<? super Response<WrappedListResponse<Product>>> cont
    );

    @GET("profile/plus-price-list")
    Object getPlusPrices(
            @Header("x-access-token") String token,
            Continuation<? super Response<WrappedListResponse<PlusPriceModel>>> cont
    );

    /**
     * The address to change is chosen by the id query parameter, while the edited fields travel in
     * the body, using the same request type that createAddress posts.
     */
    @PUT("profile/edit-address")
    Object editAddress(
            @Header("x-access-token") String token,
            @Body CreateAddressRequest address,
            @Query("id") int addressId,
            Continuation<? super Response<WrappedResponse<Boolean>>> cont
    );

    /**
     * The boolean is_last_order goes into the query string in its text form, true or false, next
     * to the usual page and pageSize.
     */
    @GET("profile/pending-reviews-by-order")
    Object getPendingReviews(
            @Header("x-access-token") String token,
            @Query("page") int page,
            @Query("pageSize") int pageSize,
            @Query("is_last_order") boolean is_last_order,
            Continuation<? super Response<WrappedResponse<MyPendingReviewsResponse>>> cont
    );

    /**
     * Takes no token, only the app version string as the app_version query parameter.
     */
    @GET("site/is-force-update")
    Object checkForceUpdate(
            @Query("app_version") String appVersion,
            Continuation<? super Response<WrappedResponse<ForceUpdate>>> cont
    );

    @GET("profile/student-status")
    Object getStudentStatus(
            @Header("language") String language,
            @Header("x-access-token") String token,
            Continuation<? super Response<WrappedResponse<StudentStatus>>> cont
    );

    /**
     * The target news item is chosen by the id query parameter, and the comment itself travels in
     * the body.
     */
    @POST("news/add-comment")
    Object addNewsComment(
            @Header("x-access-token") String token,
            @Query("id") int newId,
            @Body NewsAddCommentReq comment,
            Continuation<? super Response<WrappedResponse<Object>>> cont
    );

    /**
     * The token header comes before the language header here, the reverse of getMe. The features
     * arrive as a List inside WrappedResponse.
     */
    @GET("profile/asaxiy-plus-features")
    Object getPlusFeatures(
            @Header("x-access-token") String token,
            @Header("language") String language,
            Continuation<? super Response<WrappedResponse<List<PlusFeatures>>>> cont
    );

    @POST("profile/bind-card")
    Object bindCard(
            @Header("x-access-token") String token,
            @Body BindCardRequest request,
            Continuation<? super Response<WrappedResponse<BindCardResponse>>> cont
    );

    /**
     * As in getMyAddresses, pageSize is passed before page.
     */
    @GET("profile/my-list-review")
    Object getMyReviews(
            @Header("x-access-token") String token,
            @Query("pageSize") int pageSize,
            @Query("page") int page,
            Continuation<? super Response<WrappedResponse<MyReviewsResponse>>> cont
    );

    @DELETE("profile/delete-address")
    Object deleteAddress(
            @Header("x-access-token") String token,
            @Query("id") int addressId,
            Continuation<? super Response<WrappedResponse<Boolean>>> cont
    );

    /**
     * Card removal names its query parameter card_id, unlike the id used by deleteAddress and
     * deleteReview.
     */
    @DELETE("profile/delete-card")
    Object deleteCard(
            @Header("x-access-token") String token,
            @Query("card_id") int cardId,
            Continuation<? super Response<WrappedResponse<Object>>> cont
    );

    /**
     * Multipart like updateProfile, but the second part is named field instead of full_name. Both
     * return the updated Me.
     */
    @Multipart
    @POST("profile/upload-photo")
    Object uploadPhoto(@Header("x-access-token") String token,
                       @Part MultipartBody.Part file,
                       @Part("field") RequestBody field,
                       Continuation<? super Response<WrappedResponse<Me>>> cont);

    /**
     * Reads the user's Me profile. The same type is also returned by updateProfile, uploadPhoto
     * and verifyPhoneChange.
     */
    @GET("profile/me")
    Object getMe(@Header("language") String lang, @Header("x-access-token") String token, Continuation<? super Response<WrappedResponse<Me>>> cont);

    @GET("site/top-managers-list")
    Object getTopManagers(@Header("language") String lang, Continuation<? super Response<WrappedListResponse<Manager>>> cont);

    /**
     * This and verifyPhoneChange post to the same profile/change-phone-number path. They differ
     * only in body type, CheckPhoneRequest here and VerifyLoginRequest there, and in how the
     * response is read: untyped Object here, Me there.
     */
    @POST("profile/change-phone-number")
    Object changePhoneNumber(@Header("x-access-token") String token, @Body CheckPhoneRequest request, Continuation<? super Response<WrappedResponse<Object>>> cont);

    /**
     * Comments are read without a token. The news item is the id query, and pageSize comes before
     * page.
     */
    @GET("news/get-comments")
    Object getComments(@Header("language") String language, @Query("id") int id, @Query("pageSize") int pageSize, @Query("page") int page, Continuation<? super Response<WrappedResponse<List<Comment>>>> cont);

    @POST("profile/change-phone-number")
    Object verifyPhoneChange(@Header("x-access-token") String token, @Body VerifyLoginRequest request, Continuation<? super Response<WrappedResponse<Me>>> cont);

    @POST("profile/logout")
    Object logout(@Header("x-access-token") String token, Continuation<? super Response<WrappedResponse<Object>>> cont);

    @GET("profile/processing-orders")
    Object getProcessingOrders(@Header("x-access-token") String authorization, Continuation<? super Response<WrappedResponse<OrderProcessing>>> cont);

    @GET("in-app-purchase/merchant-payment-status")
    Object getMerchantPaymentStatus(@Header("x-access-token") String authorization,
                                    Continuation<? super Response<WrappedResponse<MerchantPaymentStatus>>> cont);

    @GET("info/site-information")
    Object getSiteInformation(@Header("language") String authorization, Continuation<? super Response<WrappedListResponse<Faq>>> cont);

    /**
     * Sends both headers, and the body reuses the LoginEmailRequest type.
     */
    @POST("profile/change-password")
    Object changePassword(@Header("x-access-token") String token, @Header("language") String lang, @Body LoginEmailRequest email, Continuation<? super Response<WrappedResponse<Object>>> cont);

    @GET("coupon/list")
    Object getCoupons(@Header("x-access-token") String authorization, Continuation<? super Response<WrappedResponse<CouponResponse>>> cont);

    @DELETE("product/delete-review")
    Object deleteReview(@Header("x-access-token") String token, @Query("id") int reviewId, Continuation<? super Response<WrappedResponse<ReviewDeleteResponse>>> cont);

    /**
     * The only call here whose body parameter precedes the token header. Retrofit maps parameters
     * by annotation, so the order matters only to callers.
     */
    @POST("product/compare-list-data")
    Object compareProducts(@Body ProductCompareRequest request, @Header("x-access-token") String authorization, Continuation<? super Response<WrappedListResponse<ProductCategory>>> cont);

    /**
     * Answers with a PayUrl model inside the wrapper rather than a list.
     */
    @POST("in-app-purchase/make-payment")
    Object makePayment(@Header("language") String lang, @Header("x-access-token") String authorization, @Body FillBalanceRequest request,
                       Continuation<? super Response<WrappedResponse<PayUrl>>> cont);

    @GET("profile/my-cards")
    Object getMyCards(@Header("x-access-token") String authorization, @Header("language") String language, Continuation<? super Response<WrappedListResponse<CardItem>>> cont);

    @POST("profile/add-card")
    Object addCard(@Header("x-access-token") String authorization, @Body AddCardRequest request, Continuation<? super Response<WrappedResponse<AddCardResponse>>> cont);

    @GET("news/single")
    Object getNews(@Header("language") String language, @Query("id") int id, Continuation<? super Response<WrappedResponse<News>>> cont);

    /**
     * Uses GET and puts the Firebase token in the token query parameter, so that value appears in
     * the request URL.
     */
    @GET("profile/firebase-token")
    Object updateFirebaseToken(@Header("x-access-token") String authorization, @Query("token") String firebaseToken, Continuation<? super Response<WrappedResponse<Object>>> cont);

    @POST("profile/set-trust-information")
    Object setTrustInformation(@Header("language") String authorization, @Header("x-access-token") String token, @Body TrustInformation trustInformation, Continuation<? super Response<WrappedResponse<String>>> cont);

    /**
     * The wrapper's payload type is Kotlin Unit, so the body carries no data value beyond the
     * wrapper itself.
     */
    @POST("coupon/activate")
    Object activateCoupon(@Header("x-access-token") String authorization, @Body CouponActiveRequest request, Continuation<? super Response<WrappedResponse<Unit>>> cont);

    @GET("profile/asaxiy-plus")
    Object getPlusInfo(@Header("x-access-token") String token, Continuation<? super Response<WrappedResponse<PlusInfoModel>>> cont);

    @POST("profile/create-address")
    Object createAddress(@Header("x-access-token") String token, @Body CreateAddressRequest request, Continuation<? super Response<WrappedResponse<Boolean>>> cont);

    /**
     * News arrives as a List inside WrappedResponse, not as a WrappedListResponse as the
     * favourites and card lists do.
     */
    @GET("news/all")
    Object getAllNews(@Header("language") String language, @Query("pageSize") int pageSize, @Query("page") int page, Continuation<? super Response<WrappedResponse<List<News>>>> cont);

    /**
     * Posts with only the token and no body. The wrapped result is untyped Object.
     */
    @POST("profile/delete")
    Object deleteProfile(@Header("x-access-token") String token, Continuation<? super Response<WrappedResponse<Object>>> cont);

    /**
     * Activation posts a PlusActivateRequest body, while cancelPlus sends none. Both read back a
     * Boolean.
     */
    @POST("profile/activate-plus")
    Object activatePlus(@Header("x-access-token") String token, @Body PlusActivateRequest request, Continuation<? super Response<WrappedResponse<Boolean>>> cont);
}
