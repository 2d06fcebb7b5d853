package uz.asaxiy.data.murobaha.repository

import api.MurobahaApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import repositories.MurobahaRepository
import uz.asaxiy.domain.basket.dto.create_order.CreateOrderRequest
import uz.asaxiy.domain.murobaha.dto.MurobahaPerson
import uz.asaxiy.domain.murobaha.dto.cards.BindCardRequest
import uz.asaxiy.domain.murobaha.dto.document.Documents
import uz.asaxiy.domain.murobaha.dto.installment_price.RangeInstallmentPrice
import uz.asaxiy.domain.murobaha.dto.level.list.InstallmentLevel
import uz.asaxiy.domain.murobaha.dto.level.my.UserInstallmentLevel
import uz.asaxiy.domain.murobaha.dto.order.SingleInstallment
import uz.asaxiy.domain.murobaha.dto.uzum_nasiya.CalculateAmountRequest
import uz.asaxiy.domain.murobaha.dto.add_work.AddWorkRequest
import uz.asaxiy.domain.murobaha.dto.add_work.AddWorkResponse
import uz.asaxiy.domain.murobaha.dto.nasiya.FillBalance
import uz.asaxiy.domain.murobaha.dto.uzum_nasiya.InstallmentTypeWithAmountDto
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.sharedPreferences

/**
 * Repository that wraps each MurobahaApi call in a Flow. Each method adds flowOn(Dispatchers.IO),
 * so the request runs off the collector's dispatcher.
 */
class MurobahaRepositoryImp(val murobahaApi: MurobahaApi) : MurobahaRepository {

    override fun payInstallment(orderId: Int) = flow<BaseResult<Int, String>> { pay(murobahaApi, orderId) }
        .flowOn(Dispatchers.IO)

    override fun getInstallmentLevels() = flow<BaseResult<List<InstallmentLevel>, String>> { installmentLevelsFlow(murobahaApi) }
        .flowOn(Dispatchers.IO)

    override fun getSingleInstallment(id: Int) = flow<BaseResult<SingleInstallment, String>> { singleInstallment(murobahaApi, id) }
        .flowOn(Dispatchers.IO)

    override fun bindCard(request: BindCardRequest, cardId: Int) = flow { bindCardFlow(cardId, request, this) }
        .flowOn(Dispatchers.IO)

    override fun deleteCard(cardId: Int) = flow { deleteCardFlow(cardId, this) }
        .flowOn(Dispatchers.IO)

    override fun rangeInstallmentPrice() = flow<BaseResult<RangeInstallmentPrice, String>> { emitRangeInstallmentPrice(murobahaApi) }
        .flowOn(Dispatchers.IO)

    /**
     * The helper takes pinfl before passport, so these two strings go in the opposite order to
     * this method's parameters. Keeping the method's order here would send each value in the
     * other's place.
     */
    override fun murobahaSearchPerson(passport: String, pinfl: String, birthDate: String) =
        flow<BaseResult<MurobahaPerson, String>> { murobahaSearchPersonFlow(murobahaApi, pinfl, passport, birthDate) }
            .flowOn(Dispatchers.IO)

    override fun bindCardApply(cardId: Int) = flow { BindCardApplyFlow(this@MurobahaRepositoryImp, cardId)(this) }
        .flowOn(Dispatchers.IO)

    override fun getMurobahaDocuments() = flow<BaseResult<Documents, String>> { emitMurobahaDocuments(murobahaApi) }
        .flowOn(Dispatchers.IO)

    override fun getCards() = flow { getCardsFlow(this) }
        .flowOn(Dispatchers.IO)

    override fun createInstallment(request: CreateOrderRequest) = flow { createInstallmentOrderFlow(request, this) }
        .flowOn(Dispatchers.IO)

    override fun getUserInstallmentLevel() = flow<BaseResult<UserInstallmentLevel, String>> { getUserInstallmentLevelFlow(murobahaApi) }
        .flowOn(Dispatchers.IO)

    override fun installmentByCompany(request: CalculateAmountRequest) = flow { CalculateAmountFlow(this@MurobahaRepositoryImp, request)(this) }
        .flowOn(Dispatchers.IO)

    override fun payViaAsaxiy(balance: FillBalance) = flow<BaseResult<Any, String>> { this.payViaAsaxiy(murobahaApi, balance) }
        .flowOn(Dispatchers.IO)

    override fun addWorkAddress(request: AddWorkRequest) = flow<BaseResult<AddWorkResponse, String>> {
        val response = murobahaApi.addWorkAddress(sharedPreferences.getString("token", "")!!, request)
        val body = response.body()
        if (response.isSuccessful && body?.data != null) emit(BaseResult.Success(body.data))
        else emit(BaseResult.Error(body?.message ?: response.message()))
    }.flowOn(Dispatchers.IO)

    /** A thrown failure is swallowed by the handler, so the flow then ends without a result. */
    override fun getInstallmentTypeWithAmount() =
        flow<BaseResult<List<InstallmentTypeWithAmountDto>, String>> { emitInstallmentTypeWithAmount(murobahaApi) }
            .catch { handleInstallmentTypeWithAmountError(it) }
            .flowOn(Dispatchers.IO)
}
