/*
 * Declares the installment backend for Retrofit: each suspend method is one HTTP call, and its
 * annotations give the path, headers and query parts. Results come back as Response, so an HTTP
 * error status does not throw; callers check isSuccessful and then the WrappedResponse or
 * WrappedListResponse body, while a network failure does throw. Most calls carry the session token
 * in x-access-token and the UI language in language. Both are plain Strings, so passing them in
 * the wrong order still compiles but sends each value under the other header.
 */
package api

import retrofit2.Response
import uz.asaxiy.domain.murobaha.dto.uzum_nasiya.InstallmentTypeWithAmountDto
import uz.asaxiy.domain.murobaha.dto.add_work.AddWorkRequest
import uz.asaxiy.domain.murobaha.dto.add_work.AddWorkResponse
import uz.asaxiy.domain.murobaha.dto.nasiya.FillBalance
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Multipart
import retrofit2.http.Part
import retrofit2.http.Query
import okhttp3.MultipartBody
import okhttp3.RequestBody
import uz.asaxiy.domain.basket.dto.address.Address
import uz.asaxiy.domain.murobaha.dto.MurobahaType
import uz.asaxiy.domain.murobaha.dto.cards.AddCardRequest
import uz.asaxiy.domain.murobaha.dto.cards.SearchCard
import uz.asaxiy.domain.murobaha.dto.check_passport.CheckPassport
import uz.asaxiy.domain.murobaha.dto.check_passport.CheckPassportReq
import uz.asaxiy.domain.murobaha.dto.create_customer.CreateCustomer
import uz.asaxiy.domain.basket.dto.create_order.CreateOrderRequest
import uz.asaxiy.domain.murobaha.dto.MurobahaPerson
import uz.asaxiy.domain.murobaha.dto.MurobahaSearchPersonRequest
import uz.asaxiy.domain.murobaha.dto.bonus.Bonus
import uz.asaxiy.domain.murobaha.dto.cards.AddCardResponse
import uz.asaxiy.domain.murobaha.dto.cards.BindCardRequest
import uz.asaxiy.domain.murobaha.dto.cards.Card
import uz.asaxiy.domain.murobaha.dto.document.Documents
import uz.asaxiy.domain.murobaha.dto.installment_price.RangeInstallmentPrice
import uz.asaxiy.domain.murobaha.dto.level.list.InstallmentLevel
import uz.asaxiy.domain.murobaha.dto.level.my.UserInstallmentLevel
import uz.asaxiy.domain.murobaha.dto.level.pay.Pay
import uz.asaxiy.domain.murobaha.dto.order.Installment
import uz.asaxiy.domain.murobaha.dto.order.SingleInstallment
import uz.asaxiy.domain.murobaha.dto.transaction.Transaction
import uz.asaxiy.domain.murobaha.dto.uzum_nasiya.BeforeUzumNasiyaCheckoutDto
import uz.asaxiy.domain.murobaha.dto.uzum_nasiya.CalculateAmountRequest
import uz.asaxiy.domain.single.dto.InstallmentByCompany
import uz.asaxiy.utill.WrappedListResponse
import uz.asaxiy.utill.WrappedResponse

/** Retrofit interface of the installment (murobaha) calls. */
interface MurobahaApi {

    /**
     * One of two calls with no x-access-token header; checkPassport is the other. Only the
     * language is sent.
     */
    @GET("installment/price-range")
    suspend fun getRangeInstallmentPrice(
        @Header("language") language: String,
    ): Response<WrappedResponse<RangeInstallmentPrice>>

    /**
     * Sends the token only, with no language header; the reply wraps a single checkout object, not
     * a list.
     */
    @POST("installment/create-order")
    suspend fun createInstallmentOrder(
        @Header("x-access-token") token: String,
        @Body request: CreateOrderRequest,
    ): Response<WrappedResponse<BeforeUzumNasiyaCheckoutDto>>

    /** The installment types with their companies for the given amount and products. */
    @POST("installment/calculate-amount")
    suspend fun calculateAmount(
        @Header("x-access-token") token: String,
        @Body request: CalculateAmountRequest,
    ): Response<WrappedListResponse<InstallmentByCompany>>

    /**
     * The person is searched by the request body alone, and one wrapped MurobahaPerson comes back.
     */
    @POST("installment/search-person")
    suspend fun murobahaSearchPerson(
        @Header("x-access-token") token: String,
        @Body body: MurobahaSearchPersonRequest,
    ): Response<WrappedResponse<MurobahaPerson>>

    /**
     * Language comes before token here. The levels arrive as a List inside WrappedResponse, not as
     * a WrappedListResponse.
     */
    @GET("installment/levels")
    suspend fun getInstallmentLevels(
        @Header("language") lang: String,
        @Header("x-access-token") token: String,
    ): Response<WrappedResponse<List<InstallmentLevel>>>

    /**
     * Same header order as getInstallmentLevels; the reply is the one level tied to the token.
     */
    @GET("installment/my-level")
    suspend fun getUserInstallmentLevel(
        @Header("language") lang: String,
        @Header("x-access-token") token: String,
    ): Response<WrappedResponse<UserInstallmentLevel>>

    /**
     * id goes in the query string, so id 42 requests installment/order?id=42. The header is named
     * language even though the parameter is acceptLanguage.
     */
    @GET("installment/order")
    suspend fun singleInstallment(
        @Header("language") acceptLanguage: String,
        @Header("x-access-token") token: String,
        @Query("id") id: Int,
    ): Response<WrappedResponse<SingleInstallment>>

    /** Pays one schedule item of a contract from the user's installment balance. */
    @POST("installment/pay")
    suspend fun pay(
        @Header("x-access-token") token: String,
        @Body pay: Pay,
    ): Response<WrappedResponse<Any>>

    /**
     * Returns the Card type that CardAdapter binds; cards whose isConnected is false are the ones
     * it marks.
     */
    @GET("installment/cards")
    suspend fun getCards(
        @Header("language") language: String,
        @Header("x-access-token") token: String,
    ): Response<WrappedListResponse<Card>>

    /** Asks the bank to send the card's confirmation code. */
    @POST("installment/bind-card")
    suspend fun bindCard(
        @Header("x-access-token") token: String,
        @Query("card_id") cardId: Int,
    ): Response<WrappedResponse<AddCardResponse>>

    /** Confirms the card with the code the bank sent. */
    @POST("installment/bind-card-confirm")
    suspend fun bindCardConfirm(
        @Header("x-access-token") token: String,
        @Query("card_id") cardId: Int,
        @Body request: BindCardRequest,
    ): Response<WrappedResponse<Any>>

    /**
     * The id travels as card_id in the query string, because this DELETE sends no body.
     */
    @DELETE("installment/delete-card")
    suspend fun deleteCard(
        @Header("x-access-token") token: String,
        @Query("card_id") cardId: Int,
    ): Response<WrappedResponse<Any>>

    /**
     * Token comes before language here, the reverse of most calls in this interface.
     */
    @GET("installment/documents")
    suspend fun getMurobahaDocuments(
        @Header("x-access-token") token: String,
        @Header("language") language: String,
    ): Response<WrappedResponse<Documents>>

    /** Pays into the installment balance from the shop balance. */
    @POST("installment/pay-via-asaxiy")
    suspend fun payViaAsaxiy(
        @Header("x-access-token") token: String,
        @Body fillBalance: FillBalance,
    ): Response<WrappedResponse<Any>>

    /**
     * Sends the token only; the work address goes as the JSON body, and an AddWorkResponse comes
     * back.
     */
    @POST("installment/add-work-address")
    suspend fun addWorkAddress(
        @Header("x-access-token") token: String,
        @Body request: AddWorkRequest,
    ): Response<WrappedResponse<AddWorkResponse>>

    /**
     * Sends the token only, with no paging and no language header.
     */
    @GET("installment/types-with-amount")
    suspend fun getInstallmentTypeWithAmount(
        @Header("x-access-token") token: String,
    ): Response<WrappedListResponse<InstallmentTypeWithAmountDto>>

    /**
     * Paged by page and per_page. Retrofit leaves a null start_date, end_date or type out of the
     * URL, so a call with all three null sends no filter. The parameter named query is sent as the
     * x-access-token header, and a null one leaves that header out.
     */
    @GET("installment/transactions")
    suspend fun getTransactions(
        @Header("x-access-token") query: String?,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
        @Query("start_date") startDate: String?,
        @Query("end_date") endDate: String?,
        @Query("type") type: String?,
    ): Response<WrappedListResponse<Transaction>>

    /**
     * Paged like getTransactions, but with no date or type filter; a null token leaves the header
     * out.
     */
    @GET("installment/cashback")
    suspend fun getCashbackTransactions(
        @Header("x-access-token") query: String?,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
    ): Response<WrappedListResponse<Bonus>>

    /**
     * Paged contract list. language must not be null, while the token, named query, may be null
     * and is then left out.
     */
    @GET("installment/orders")
    suspend fun getInstallmentOrders(
        @Header("language") language: String,
        @Header("x-access-token") query: String?,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
    ): Response<WrappedListResponse<Installment>>

    /** A document photo of the limit application; `field` names which one (passport page, selfie ...). */
    @Multipart
    @POST("installment/upload-photo")
    suspend fun uploadPhoto(
        @Header("x-access-token") token: String,
        @Part file: MultipartBody.Part?,
        @Part("field") field: RequestBody,
    ): Response<WrappedResponse<Any>>

    /**
     * Sends the body alone, with neither a token nor a language header.
     */
    @POST("installment/check-passport")
    suspend fun checkPassport(@Body request: CheckPassportReq): Response<WrappedResponse<CheckPassport>>

    /**
     * Returns AddCardResponse, the same reply type as bindCard.
     */
    @POST("installment/add-card")
    suspend fun addCard(
        @Header("x-access-token") token: String,
        @Body request: AddCardRequest,
    ): Response<WrappedResponse<AddCardResponse>>

    /**
     * Token comes before language here, as in getMurobahaDocuments.
     */
    @GET("installment/types")
    suspend fun getMurobahaTypes(
        @Header("x-access-token") token: String,
        @Header("language") lang: String,
    ): Response<WrappedListResponse<MurobahaType>>

    /**
     * Regions come as Address items; getCities narrows to one region through its region_id.
     */
    @GET("installment/regions")
    suspend fun getRegions(
        @Header("language") language: String,
        @Header("x-access-token") token: String,
    ): Response<WrappedListResponse<Address>>

    /**
     * region_id is an Int query part, so regionId 5 sends installment/cities?region_id=5.
     */
    @GET("installment/cities")
    suspend fun getCities(
        @Header("language") language: String,
        @Header("x-access-token") token: String,
        @Query("region_id") regionId: Int,
    ): Response<WrappedListResponse<Address>>

    /**
     * card_number is a Long because a 16-digit card number is far above Int's limit of
     * 2,147,483,647 and still fits Long, whose limit has 19 digits.
     */
    @GET("installment/search-card")
    suspend fun searchCard(
        @Header("language") acceptLanguage: String,
        @Header("x-access-token") token: String,
        @Query("card_number") cardNumber: Long,
    ): Response<WrappedResponse<SearchCard>>

    /**
     * Sends both headers, language first and then token, with the CreateCustomer body.
     */
    @POST("installment/create-customer")
    suspend fun createCustomer(
        @Header("language") language: String,
        @Header("x-access-token") token: String,
        @Body customer: CreateCustomer,
    ): Response<WrappedResponse<Any>>

    /** Chooses how the user tops up the installment account (110 Payme, 111 Uzum, 112 Click, 113 Asaxiy balance). */
    @POST("installment/payment-method")
    suspend fun changePaymentMethod(
        @Header("x-access-token") token: String,
        @Query("payment_method") paymentMethod: Int,
    ): Response<WrappedResponse<Any>>
}
