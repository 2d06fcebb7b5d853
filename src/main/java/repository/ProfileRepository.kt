/*
 * Declares the account operations as flows that the Plus use cases and profile code call. Every
 * call returns a flow except updateDeviceToken, which alone is suspend and returns nothing, so it
 * must run in a coroutine and reports no result. Failures are always the server's message as a
 * string here.
 */
package repository

import app.compare.ProductCompareRequest
import kotlinx.coroutines.flow.Flow
import uz.asaxiy.domain.compare.model.ProductCategory
import uz.asaxiy.domain.login.dto.check.CheckPhoneRequest
import uz.asaxiy.domain.login.dto.email.LoginEmailRequest
import uz.asaxiy.domain.login.dto.verify.VerifyLoginRequest
import uz.asaxiy.domain.profile.dto.about.AboutUs
import uz.asaxiy.domain.profile.dto.about.Manager
import uz.asaxiy.domain.profile.dto.address.CreateAddressRequest
import uz.asaxiy.domain.profile.dto.coupon.CouponActiveRequest
import uz.asaxiy.domain.profile.dto.coupon.CouponResponse
import uz.asaxiy.domain.profile.dto.el_yurt.StudentStatus
import uz.asaxiy.domain.profile.dto.el_yurt.TrustInformation
import uz.asaxiy.domain.profile.dto.faq.Faq
import uz.asaxiy.domain.profile.dto.force_update.ForceUpdate
import uz.asaxiy.domain.profile.dto.me.Me
import uz.asaxiy.domain.profile.dto.me.OrderProcessing
import uz.asaxiy.domain.profile.dto.me.UserPassport
import uz.asaxiy.domain.profile.dto.my_cards.AddCardRequest
import uz.asaxiy.domain.profile.dto.my_cards.AddCardResponse
import uz.asaxiy.domain.profile.dto.my_cards.BindCardRequest
import uz.asaxiy.domain.profile.dto.my_cards.BindCardResponse
import uz.asaxiy.domain.profile.dto.my_cards.CardItem
import uz.asaxiy.domain.profile.dto.my_id.MyIdVerify
import uz.asaxiy.domain.profile.dto.my_reivews.ReviewDeleteResponse
import uz.asaxiy.domain.profile.dto.news.News
import uz.asaxiy.domain.profile.dto.news.NewsAddCommentReq
import uz.asaxiy.domain.profile.dto.payment.FillBalanceRequest
import uz.asaxiy.domain.profile.dto.payment.MerchantPaymentStatus
import uz.asaxiy.domain.profile.dto.plus.PlusActivateRequest
import uz.asaxiy.domain.profile.dto.plus.PlusFeatures
import uz.asaxiy.domain.profile.dto.plus.PlusInfoModel
import uz.asaxiy.domain.profile.dto.plus.PlusPriceModel
import uz.asaxiy.utill.BaseResult

/**
 * The user's account, as the server keeps it. Each call is a cold flow that emits one result: the
 * answer's data, or the server's message. Calls whose answer carries no data emit its status.
 */
interface ProfileRepository {
    /**
     * These card request and response types come from the profile's my_cards package, distinct
     * from the installment card types with the same names.
     */
    fun addCard(request: AddCardRequest): Flow<BaseResult<AddCardResponse, String>>
    fun bindCard(request: BindCardRequest): Flow<BaseResult<BindCardResponse, String>>
    /**
     * Success carries the logged-in user as Me.
     */
    fun verifyLogin(request: VerifyLoginRequest): Flow<BaseResult<Me, String>>
    fun checkPhone(request: CheckPhoneRequest): Flow<BaseResult<Int, String>>
    /**
     * ChangePhoneUseCase returns this flow unchanged.
     */
    fun changePassword(request: LoginEmailRequest): Flow<BaseResult<Int, String>>
    fun deleteAccount(): Flow<BaseResult<Int, String>>
    fun deleteCard(id: Int): Flow<BaseResult<Int, String>>
    fun deleteReview(id: Int): Flow<BaseResult<ReviewDeleteResponse, String>>
    /**
     * Takes the trust information and answers with a string on success.
     */
    fun getElYurtIshonchi(information: TrustInformation): Flow<BaseResult<String, String>>
    fun getMerchantPaymentStatus(): Flow<BaseResult<MerchantPaymentStatus, String>>
    fun getCompareProducts(request: ProductCompareRequest): Flow<BaseResult<List<ProductCategory>, String>>
    fun getElYurtIshonchiText(): Flow<BaseResult<Faq, String>>
    fun faq(): Flow<BaseResult<List<Faq>, String>>
    /**
     * Suspends until done and returns no result, so a caller cannot observe failure through its
     * return value.
     */
    suspend fun updateDeviceToken(token: String)
    fun me(): Flow<BaseResult<Me, String>>
    fun studentStatus(): Flow<BaseResult<StudentStatus, String>>
    fun getMyCards(): Flow<BaseResult<List<CardItem>, String>>
    fun myCoupons(): Flow<BaseResult<CouponResponse, String>>
    fun verify(myIdVerify: MyIdVerify): Flow<BaseResult<Int, String>>
    /**
     * Rechecks the session from the user's passport data; success is a string.
     */
    fun recheckSession(passport: UserPassport): Flow<BaseResult<String, String>>
    /**
     * avatarPath is nullable, while email and full name are required. Success returns the updated
     * Me.
     */
    fun updateProfile(email: String, fullName: String, avatarPath: String?): Flow<BaseResult<Me, String>>
    /**
     * Unlike MurobahaRepository.uploadPhoto, which yields an Int, success here carries the updated
     * Me.
     */
    fun uploadPhoto(path: String?, field: String): Flow<BaseResult<Me, String>>
    fun uploadSignature(signature: String): Flow<BaseResult<Me, String>>
    /**
     * PlusInfoUseCase unwraps this with dataOrThrow.
     */
    fun getPlusInformation(): Flow<BaseResult<PlusInfoModel, String>>
    /**
     * Boolean success; PlusActivateUseCase unwraps it with dataOrThrow, so a refusal throws.
     */
    fun plusActivate(request: PlusActivateRequest): Flow<BaseResult<Boolean, String>>
    fun plusPriceList(): Flow<BaseResult<List<PlusPriceModel>, String>>
    /**
     * Boolean success; UnsubscribeUseCase unwraps it, so a refusal ends its flow as an exception.
     */
    fun plusUnsubscribe(): Flow<BaseResult<Boolean, String>>
    fun logOut(): Flow<BaseResult<Int, String>>
    fun getTopManagers(): Flow<BaseResult<List<Manager>, String>>
    /**
     * The app version is passed as a string.
     */
    fun checkForceUpdate(version: String): Flow<BaseResult<ForceUpdate, String>>
    fun getOrderProcessing(): Flow<BaseResult<OrderProcessing, String>>
    /**
     * The request is nullable here but required in editAddress.
     */
    fun addAddress(request: CreateAddressRequest?): Flow<BaseResult<Boolean, String>>
    fun editAddress(request: CreateAddressRequest, id: Int): Flow<BaseResult<Boolean, String>>
    fun deleteAddress(id: Int): Flow<BaseResult<Boolean, String>>
    fun getSingleNews(id: Int): Flow<BaseResult<News, String>>
    fun addComment(newsId: Int, req: NewsAddCommentReq): Flow<BaseResult<Int, String>>
    fun couponActivate(request: CouponActiveRequest): Flow<BaseResult<Int, String>>
    fun aboutUs(): Flow<BaseResult<AboutUs, String>>
    /**
     * Success carries a string.
     */
    fun fillBalance(request: FillBalanceRequest): Flow<BaseResult<String, String>>
    /**
     * PlusInfoUseCase returns this without unwrapping, so its callers still see BaseResult.
     */
    fun getPlusFeatures(): Flow<BaseResult<List<PlusFeatures>, String>>
}
