package repositories

import kotlinx.coroutines.flow.Flow
import uz.asaxiy.domain.basket.dto.create_order.CreateOrderRequest
import uz.asaxiy.domain.murobaha.dto.MurobahaPerson
import uz.asaxiy.domain.murobaha.dto.add_work.AddWorkRequest
import uz.asaxiy.domain.murobaha.dto.add_work.AddWorkResponse
import uz.asaxiy.domain.murobaha.dto.cards.AddCardResponse
import uz.asaxiy.domain.murobaha.dto.cards.BindCardRequest
import uz.asaxiy.domain.murobaha.dto.cards.Card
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

/** The installment account. */
interface MurobahaRepository {
    fun rangeInstallmentPrice(): Flow<BaseResult<RangeInstallmentPrice, String>>
    fun createInstallment(request: CreateOrderRequest): Flow<BaseResult<BeforeUzumNasiyaCheckoutDto, String>>
    fun installmentByCompany(request: CalculateAmountRequest): Flow<BaseResult<List<InstallmentByCompany>, String>>
    fun murobahaSearchPerson(passport: String, pinfl: String, birthDate: String): Flow<BaseResult<MurobahaPerson, String>>
    fun getInstallmentLevels(): Flow<BaseResult<List<InstallmentLevel>, String>>
    fun getUserInstallmentLevel(): Flow<BaseResult<UserInstallmentLevel, String>>
    fun getSingleInstallment(id: Int): Flow<BaseResult<SingleInstallment, String>>
    fun payInstallment(orderId: Int): Flow<BaseResult<Int, String>>
    fun getCards(): Flow<BaseResult<List<Card>, String>>
    fun bindCard(request: BindCardRequest, cardId: Int): Flow<BaseResult<Int, String>>
    fun bindCardApply(cardId: Int): Flow<BaseResult<AddCardResponse, String>>
    fun deleteCard(cardId: Int): Flow<BaseResult<Int, String>>
    fun getMurobahaDocuments(): Flow<BaseResult<Documents, String>>
    fun payViaAsaxiy(balance: FillBalance): Flow<BaseResult<Any, String>>
    fun addWorkAddress(request: AddWorkRequest): Flow<BaseResult<AddWorkResponse, String>>

    /** The installment types with the amount the user may take on each. */
    fun getInstallmentTypeWithAmount(): Flow<BaseResult<List<InstallmentTypeWithAmountDto>, String>>
}
