/*
 * Wraps the repository's card, order, passport and installment requests in cold flows of
 * BaseResult, so nothing is sent until a collector subscribes and each collection sends the
 * request again. Most builders hand the flow's collector to an emitter that runs the request and
 * emits into it. The last three call MurobahaApi themselves. They send the stored token and emit
 * Success with the body's data when the call succeeded and the body passes a check. Otherwise they
 * emit Error with the best message the body or the parsed error body offers.
 */
package uz.asaxiy.data.murobaha.repository

import api.MurobahaApi
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import uz.asaxiy.domain.basket.dto.address.Address
import uz.asaxiy.domain.basket.dto.create_order.CreateOrderRequest
import uz.asaxiy.domain.murobaha.dto.MurobahaPerson
import uz.asaxiy.domain.murobaha.dto.MurobahaType
import uz.asaxiy.domain.murobaha.dto.add_work.AddWorkRequest
import uz.asaxiy.domain.murobaha.dto.add_work.AddWorkResponse
import uz.asaxiy.domain.murobaha.dto.cards.AddCardRequest
import uz.asaxiy.domain.murobaha.dto.cards.AddCardResponse
import uz.asaxiy.domain.murobaha.dto.cards.Card
import uz.asaxiy.domain.murobaha.dto.cards.SearchCard
import uz.asaxiy.domain.murobaha.dto.check_passport.CheckPassport
import uz.asaxiy.domain.murobaha.dto.check_passport.CheckPassportReq
import uz.asaxiy.domain.murobaha.dto.create_customer.CreateCustomer
import uz.asaxiy.domain.murobaha.dto.document.Documents
import uz.asaxiy.domain.murobaha.dto.installment_price.RangeInstallmentPrice
import uz.asaxiy.domain.murobaha.dto.level.list.InstallmentLevel
import uz.asaxiy.domain.murobaha.dto.level.my.UserInstallmentLevel
import uz.asaxiy.domain.murobaha.dto.nasiya.FillBalance
import uz.asaxiy.domain.murobaha.dto.order.SingleInstallment
import uz.asaxiy.domain.murobaha.dto.uzum_nasiya.BeforeUzumNasiyaCheckoutDto
import uz.asaxiy.domain.murobaha.dto.uzum_nasiya.CalculateAmountRequest
import uz.asaxiy.domain.murobaha.dto.uzum_nasiya.InstallmentTypeWithAmountDto
import uz.asaxiy.domain.single.dto.InstallmentByCompany
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.WrappedListResponse
import uz.asaxiy.utill.WrappedResponse
import uz.asaxiy.utill.sharedPreferences

/* The flows MurobahaRepositoryImp returns: each runs the emitter of its request written beside it. */

internal fun MurobahaRepositoryImp.payFlow(murobahaApi: MurobahaApi, orderId: Int): Flow<BaseResult<Int, String>> =
    flow { this.pay(murobahaApi, orderId) }

/**
 * Inside flow the bare this is the FlowCollector, so the emitter called on it is a collector
 * extension that emits its own results.
 */
internal fun MurobahaRepositoryImp.getInstallmentTypeWithAmountFlow(
    murobahaApi: MurobahaApi
): Flow<BaseResult<List<InstallmentTypeWithAmountDto>, String>> = flow { this.emitInstallmentTypeWithAmount(murobahaApi) }

/**
 * Its receiver and Throwable parameter match the block of Flow.catch, so it can turn a failed
 * installment-type request into whatever handleInstallmentTypeWithAmountError emits.
 */
internal suspend fun FlowCollector<BaseResult<List<InstallmentTypeWithAmountDto>, String>>.getInstallmentTypeWithAmountFallback(
    e: Throwable
) = handleInstallmentTypeWithAmountError(e)

internal fun MurobahaRepositoryImp.installmentLevelsFlow(murobahaApi: MurobahaApi): Flow<BaseResult<List<InstallmentLevel>, String>> =
    flow { this.installmentLevelsFlow(murobahaApi) }

internal fun MurobahaRepositoryImp.singleInstallmentFlow(murobahaApi: MurobahaApi, id: Int): Flow<BaseResult<SingleInstallment, String>> =
    flow { this.singleInstallment(murobahaApi, id) }

/**
 * Here the collector is handed over as an argument instead of being the receiver, and the callee
 * emits into it.
 */
internal fun MurobahaRepositoryImp.deleteCardFlow(murobahaApi: MurobahaApi, cardId: Int): Flow<BaseResult<Int, String>> =
    flow { deleteCardFlow(cardId, this) }

internal fun MurobahaRepositoryImp.getRangeInstallmentPriceFlow(murobahaApi: MurobahaApi): Flow<BaseResult<RangeInstallmentPrice, String>> =
    flow { this.emitRangeInstallmentPrice(murobahaApi) }

internal fun MurobahaRepositoryImp.murobahaSearchPersonFlow(
    murobahaApi: MurobahaApi, passportNumber: String, passportSeria: String, birthday: String
): Flow<BaseResult<MurobahaPerson, String>> = flow { this.murobahaSearchPersonFlow(murobahaApi, passportNumber, passportSeria, birthday) }

/**
 * The labelled this picks the repository, since a bare this here is the collector; the object
 * built from it is then invoked with the collector and emits the check's result into it.
 */
internal fun MurobahaRepositoryImp.checkPassportFlow(murobahaApi: MurobahaApi, req: CheckPassportReq): Flow<BaseResult<CheckPassport, String>> =
    flow { CheckPassportFlow(this@checkPassportFlow, req)(this) }

internal fun MurobahaRepositoryImp.bindCardApplyFlow(murobahaApi: MurobahaApi, cardId: Int): Flow<BaseResult<AddCardResponse, String>> =
    flow { BindCardApplyFlow(this@bindCardApplyFlow, cardId)(this) }

internal fun MurobahaRepositoryImp.murobahaTypeFlow(murobahaApi: MurobahaApi): Flow<BaseResult<List<MurobahaType>, String>> =
    flow { this.murobahaTypeFlow(murobahaApi) }

internal fun MurobahaRepositoryImp.getMurobahaDocumentsFlow(murobahaApi: MurobahaApi): Flow<BaseResult<Documents, String>> =
    flow { this.emitMurobahaDocuments(murobahaApi) }

internal fun MurobahaRepositoryImp.getCardsFlow(murobahaApi: MurobahaApi): Flow<BaseResult<List<Card>, String>> =
    flow { getCardsFlow(this) }

/**
 * The Error side of regions, and of cities below, carries a WrappedListResponse<Address> instead
 * of a message string.
 */
internal fun MurobahaRepositoryImp.getRegionsFlow(murobahaApi: MurobahaApi): Flow<BaseResult<List<Address>, WrappedListResponse<Address>>> =
    flow { this.emitRegions(murobahaApi) }

internal fun MurobahaRepositoryImp.getCitiesFlow(
    murobahaApi: MurobahaApi, regionId: Int
): Flow<BaseResult<List<Address>, WrappedListResponse<Address>>> = flow { getCitiesFlow(regionId, this) }

internal fun MurobahaRepositoryImp.searchCardFlow(murobahaApi: MurobahaApi, cardNumber: Long): Flow<BaseResult<SearchCard, String>> =
    flow { this.searchCard(murobahaApi, cardNumber) }

internal fun MurobahaRepositoryImp.payViaAsaxiyFlow(murobahaApi: MurobahaApi, fillBalance: FillBalance): Flow<BaseResult<Any, String>> =
    flow { this.payViaAsaxiy(murobahaApi, fillBalance) }

internal fun MurobahaRepositoryImp.createInstallmentOrderFlow(
    murobahaApi: MurobahaApi, request: CreateOrderRequest
): Flow<BaseResult<BeforeUzumNasiyaCheckoutDto, String>> = flow { createInstallmentOrderFlow(request, this) }

internal fun MurobahaRepositoryImp.getUserInstallmentLevelFlow(murobahaApi: MurobahaApi): Flow<BaseResult<UserInstallmentLevel, String>> =
    flow { this.getUserInstallmentLevelFlow(murobahaApi) }

internal fun MurobahaRepositoryImp.calculateAmountFlow(
    murobahaApi: MurobahaApi, request: CalculateAmountRequest
): Flow<BaseResult<List<InstallmentByCompany>, String>> = flow { CalculateAmountFlow(this@calculateAmountFlow, request)(this) }

internal fun MurobahaRepositoryImp.createCustomerFlow(murobahaApi: MurobahaApi, customer: CreateCustomer): Flow<BaseResult<Int, String>> =
    flow { CreateCustomerFlow(this@createCustomerFlow, customer)(this) }

/** Adds a card; it counts only when the answer carries the new card's id, as when binding one. */
internal fun addCardFlow(murobahaApi: MurobahaApi, request: AddCardRequest): Flow<BaseResult<AddCardResponse, String>> = flow {
    // The token is read at each collection, so a token saved after the flow was built is still
    // sent.
    val response = murobahaApi.addCard(sharedPreferences.getString("token", "")!!, request)
    val body = response.body()
    if (response.isSuccessful && body != null) {
        // A successful body is not enough: the card counts as added only when data holds a cardId.
        // When data is null or its cardId is null, the body's message becomes the error.
        if (body.data?.cardId != null) emit(BaseResult.Success(body.data!!)) else emit(BaseResult.Error(body.message))
    } else {
        // runCatching turns both a missing error body, where !! throws, and JSON that does not
        // parse into a null error. A successful call with no body also lands here and ends the
        // same way.
        val error: WrappedResponse<Any>? = runCatching { Gson().fromJson<WrappedResponse<Any>>(response.errorBody()!!.charStream(), DeleteCardResponseType().type) }.getOrNull()
        // With no message found the Error carries an empty string, so an unreadable failure still
        // emits a result rather than ending silently.
        emit(BaseResult.Error(error?.message ?: ""))
    }
}

/** Saves the user's work place and address; the answer is the customer with the saved works. */
internal fun addWorkAddressFlow(murobahaApi: MurobahaApi, request: AddWorkRequest): Flow<BaseResult<AddWorkResponse, String>> = flow {
    val response = murobahaApi.addWorkAddress(sharedPreferences.getString("token", "")!!, request)
    val body = response.body()
    if (response.isSuccessful && body?.data != null) {
        emit(BaseResult.Success(body.data!!))
    } else {
        // The error body is parsed only when no body was; a body whose data is null still supplies
        // its own message.
        val error: WrappedResponse<Any>? = if (body != null) null
        else runCatching { Gson().fromJson<WrappedResponse<Any>>(response.errorBody()!!.charStream(), DeleteCardResponseType().type) }.getOrNull()
        // The order of choice is the body's message, then the error body's message, then an empty
        // string. A successful status with data null and message "X" gives Error("X"), and a
        // failed one whose error body says "Y" gives Error("Y").
        emit(BaseResult.Error(body?.message ?: error?.message ?: ""))
    }
}

/** Chooses the way the installment account is topped up; success carries the body's status, 1. */
internal fun changePaymentMethodFlow(murobahaApi: MurobahaApi, paymentMethod: Int): Flow<BaseResult<Int, String>> = flow {
    val response = murobahaApi.changePaymentMethod(sharedPreferences.getString("token", "")!!, paymentMethod)
    val body = response.body()
    if (response.isSuccessful && body != null) {
        // Only status 1 counts, so a Success always carries 1; a body with status 0 emits its own
        // message as the error.
        if (body.status == 1) emit(BaseResult.Success(body.status)) else emit(BaseResult.Error(body.message))
    } else {
        val error: WrappedResponse<Any>? = runCatching { Gson().fromJson<WrappedResponse<Any>>(response.errorBody()!!.charStream(), DeleteCardResponseType().type) }.getOrNull()
        emit(BaseResult.Error(error?.message ?: ""))
    }
}
