/*
 * Exposes the murobaha endpoints of the API as cold Flows that run only when collected. Most
 * methods pass the API and their arguments to a matching helper flow builder and move its work
 * onto the IO dispatcher with flowOn. uploadPhoto builds its flow here instead. It assembles a
 * multipart request, calls the API and maps the HTTP response into BaseResult success or error
 * values. The class holds no state besides the API, so calls do not depend on each other or on
 * their order.
 */
package uz.asaxiy.data.murobaha.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import repositories.MurobahaRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import api.MurobahaApi
import uz.asaxiy.domain.basket.dto.create_order.CreateOrderRequest
import uz.asaxiy.domain.murobaha.dto.add_work.AddWorkRequest
import uz.asaxiy.domain.murobaha.dto.cards.AddCardRequest
import uz.asaxiy.domain.murobaha.dto.cards.BindCardRequest
import uz.asaxiy.domain.murobaha.dto.check_passport.CheckPassportReq
import uz.asaxiy.domain.murobaha.dto.create_customer.CreateCustomer
import uz.asaxiy.domain.murobaha.dto.nasiya.FillBalance
import uz.asaxiy.domain.murobaha.dto.uzum_nasiya.CalculateAmountRequest
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.WrappedResponse
import uz.asaxiy.utill.sharedPreferences
import java.io.File

/**
 * Keeps only the API reference; every method creates a new flow on each call, so repeated calls
 * repeat the request.
 */
class MurobahaRepositoryImp(val murobahaApi: MurobahaApi) : MurobahaRepository {

    override fun pay(orderId: Int) = payFlow(murobahaApi, orderId)
        .flowOn(Dispatchers.IO)

    /**
     * Exceptions thrown upstream go to getInstallmentTypeWithAmountFallback, so they do not end
     * the flow. Because catch comes before flowOn, it handles failures from the IO-side work.
     */
    override fun getInstallmentTypeWithAmount() = getInstallmentTypeWithAmountFlow(murobahaApi)
        .catch { getInstallmentTypeWithAmountFallback(it) }
        .flowOn(Dispatchers.IO)

    override fun uploadPhoto(path: String?, field: String): Flow<BaseResult<Int, String>> = flow {
        // The file part is optional; only the text field is always sent
        val filePart = if (path != null) {
            // The file name sent is the file's own name, and the content type is always image/jpg
            // whatever the extension is.
            val file = File(path)
            MultipartBody.Part.createFormData(
                "file",
                file.name,
                file.asRequestBody("image/jpg".toMediaTypeOrNull())
            )
        } else {
            null
        }
        // The text field is always sent as a plain-text part, even when there is no file part.
        val fieldBody = field.toRequestBody("text/plain".toMediaTypeOrNull())
        // The token is read at collection time. When no token is stored, an empty string is
        // passed.
        val response = murobahaApi.uploadPhoto(sharedPreferences.getString("token", "")!!, filePart, fieldBody)
        // Success needs both a 2xx code and a non-null body. A 2xx reply with no body falls
        // through to the error-body branch.
        if (response.isSuccessful && response.body() != null) {
            val status = response.body()!!.status
            // Only status 1 counts as success, so the emitted success value is always 1.
            if (status == 1) {
                emit(BaseResult.Success(status))
            } else {
                emit(BaseResult.Error(response.body()!!.message))
            }
        } else {
            // The TypeToken keeps the generic argument so Gson can parse into
            // WrappedResponse<Any>.
            val type = object : TypeToken<WrappedResponse<Any>>() {}.type
            val errorResponse: WrappedResponse<Any>? =
                runCatching { Gson().fromJson<WrappedResponse<Any>>(response.errorBody()!!.charStream(), type) }.getOrNull()
            // With no parsable message, the error carries an empty string.
            emit(BaseResult.Error(errorResponse?.message ?: ""))
        }
    }.flowOn(Dispatchers.IO)

    override fun installmentLevels() = installmentLevelsFlow(murobahaApi)
        .flowOn(Dispatchers.IO)

    override fun singleInstallment(id: Int) = singleInstallmentFlow(murobahaApi, id)
        .flowOn(Dispatchers.IO)

    /**
     * The helper takes cardId before the request, so the arguments are reordered here.
     */
    override fun bindCard(request: BindCardRequest, cardId: Int) = bindCardFlow(murobahaApi, cardId, request)
        .flowOn(Dispatchers.IO)

    override fun deleteCard(cardId: Int) = deleteCardFlow(murobahaApi, cardId)
        .flowOn(Dispatchers.IO)

    override fun getRangeInstallmentPrice() = getRangeInstallmentPriceFlow(murobahaApi)
        .flowOn(Dispatchers.IO)

    /**
     * The helper takes pinfl first and passport second, which is the reverse of this method's
     * parameter order.
     */
    override fun murobahaSearchPerson(passport: String, pinfl: String, birthDate: String) =
        murobahaSearchPersonFlow(murobahaApi, pinfl, passport, birthDate)
            .flowOn(Dispatchers.IO)

    /**
     * There is no flowOn here, so this flow runs in the collector's own context.
     */
    override fun checkPassport(req: CheckPassportReq) = checkPassportFlow(murobahaApi, req)

    override fun addCard(request: AddCardRequest) = addCardFlow(murobahaApi, request)
        .flowOn(Dispatchers.IO)

    override fun bindCardApply(cardId: Int) = bindCardApplyFlow(murobahaApi, cardId)
        .flowOn(Dispatchers.IO)

    override fun murobahaType() = murobahaTypeFlow(murobahaApi)
        .flowOn(Dispatchers.IO)

    override fun getMurobahaDocuments() = getMurobahaDocumentsFlow(murobahaApi)
        .flowOn(Dispatchers.IO)

    override fun getCards() = getCardsFlow(murobahaApi)
        .flowOn(Dispatchers.IO)

    override fun getRegions() = getRegionsFlow(murobahaApi)
        .flowOn(Dispatchers.IO)

    override fun getCities(regionId: Int) = getCitiesFlow(murobahaApi, regionId)
        .flowOn(Dispatchers.IO)

    override fun addWorkAddress(request: AddWorkRequest) = addWorkAddressFlow(murobahaApi, request)
        .flowOn(Dispatchers.IO)

    /**
     * The card id here is a Long, while the other card methods take Int ids.
     */
    override fun searchCard(id: Long) = searchCardFlow(murobahaApi, id)
        .flowOn(Dispatchers.IO)

    override fun payViaAsaxiy(balance: FillBalance) = payViaAsaxiyFlow(murobahaApi, balance)
        .flowOn(Dispatchers.IO)

    override fun createInstallmentOrder(request: CreateOrderRequest) = createInstallmentOrderFlow(murobahaApi, request)
        .flowOn(Dispatchers.IO)

    override fun getUserInstallmentLevel() = getUserInstallmentLevelFlow(murobahaApi)
        .flowOn(Dispatchers.IO)

    override fun calculateAmount(request: CalculateAmountRequest) = calculateAmountFlow(murobahaApi, request)
        .flowOn(Dispatchers.IO)

    override fun createCustomer(customer: CreateCustomer) = createCustomerFlow(murobahaApi, customer)
        .flowOn(Dispatchers.IO)

    override fun changePaymentMethod(paymentMethod: Int) = changePaymentMethodFlow(murobahaApi, paymentMethod)
        .flowOn(Dispatchers.IO)
}
