/*
 * Declares the installment operations as flows of BaseResult, mostly with the server's message as
 * the error. Regions and cities instead carry the whole wrapped list response on failure.
 * Alongside the abstract calls, default methods forward to them under other names. An
 * implementation overrides only the abstract set, and each alias returns exactly the flow its
 * target returns.
 */
package repositories

import kotlinx.coroutines.flow.Flow
import uz.asaxiy.domain.basket.dto.address.Address
import uz.asaxiy.domain.basket.dto.create_order.CreateOrderRequest
import uz.asaxiy.domain.murobaha.dto.MurobahaPerson
import uz.asaxiy.domain.murobaha.dto.MurobahaType
import uz.asaxiy.domain.murobaha.dto.add_work.AddWorkRequest
import uz.asaxiy.domain.murobaha.dto.add_work.AddWorkResponse
import uz.asaxiy.domain.murobaha.dto.cards.AddCardRequest
import uz.asaxiy.domain.murobaha.dto.cards.AddCardResponse
import uz.asaxiy.domain.murobaha.dto.cards.BindCardRequest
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

/** The installment account. */
interface MurobahaRepository {
    /**
     * Success carries an Int; payInstallment below forwards here.
     */
    fun pay(orderId: Int): Flow<BaseResult<Int, String>>

    /** The installment types with the amount the user may take on each. */
    fun getInstallmentTypeWithAmount(): Flow<BaseResult<List<InstallmentTypeWithAmountDto>, String>>
    /**
     * The path is nullable, and the field string is passed alongside it. Success is an Int, unlike
     * ProfileRepository.uploadPhoto, which answers with Me.
     */
    fun uploadPhoto(path: String?, field: String): Flow<BaseResult<Int, String>>
    fun installmentLevels(): Flow<BaseResult<List<InstallmentLevel>, String>>
    fun singleInstallment(id: Int): Flow<BaseResult<SingleInstallment, String>>
    /**
     * Takes both the request and the card id. bindCardApply takes only the id and answers with an
     * AddCardResponse, as addCard does.
     */
    fun bindCard(request: BindCardRequest, cardId: Int): Flow<BaseResult<Int, String>>
    fun deleteCard(cardId: Int): Flow<BaseResult<Int, String>>
    fun getRangeInstallmentPrice(): Flow<BaseResult<RangeInstallmentPrice, String>>
    /**
     * Searches by passport, PINFL and birth date, all passed as plain strings.
     */
    fun murobahaSearchPerson(passport: String, pinfl: String, birthDate: String): Flow<BaseResult<MurobahaPerson, String>>
    fun checkPassport(req: CheckPassportReq): Flow<BaseResult<CheckPassport, String>>
    fun addCard(request: AddCardRequest): Flow<BaseResult<AddCardResponse, String>>
    fun bindCardApply(cardId: Int): Flow<BaseResult<AddCardResponse, String>>
    fun murobahaType(): Flow<BaseResult<List<MurobahaType>, String>>
    fun getMurobahaDocuments(): Flow<BaseResult<Documents, String>>
    fun getCards(): Flow<BaseResult<List<Card>, String>>
    /**
     * The error side is the wrapped list response rather than a message, so callers can inspect
     * the full answer on failure.
     */
    fun getRegions(): Flow<BaseResult<List<Address>, WrappedListResponse<Address>>>
    /**
     * The cities of the region with this id, with the same error shape as getRegions.
     */
    fun getCities(regionId: Int): Flow<BaseResult<List<Address>, WrappedListResponse<Address>>>
    fun addWorkAddress(request: AddWorkRequest): Flow<BaseResult<AddWorkResponse, String>>
    /**
     * The card id is a Long here, unlike the Int ids of bindCard, deleteCard and bindCardApply.
     */
    fun searchCard(id: Long): Flow<BaseResult<SearchCard, String>>
    /**
     * Success data is untyped Any, so callers cannot rely on its shape from this signature.
     */
    fun payViaAsaxiy(balance: FillBalance): Flow<BaseResult<Any, String>>
    /**
     * createInstallment below forwards here with the same request.
     */
    fun createInstallmentOrder(request: CreateOrderRequest): Flow<BaseResult<BeforeUzumNasiyaCheckoutDto, String>>
    fun getUserInstallmentLevel(): Flow<BaseResult<UserInstallmentLevel, String>>
    /**
     * installmentByCompany below forwards here and returns the same list of offers by company.
     */
    fun calculateAmount(request: CalculateAmountRequest): Flow<BaseResult<List<InstallmentByCompany>, String>>
    fun createCustomer(customer: CreateCustomer): Flow<BaseResult<Int, String>>
    fun changePaymentMethod(paymentMethod: Int): Flow<BaseResult<Int, String>>

    // The names the view models call these by.
    fun rangeInstallmentPrice() = getRangeInstallmentPrice()
    /**
     * These aliases are default methods. Overriding one in an implementation would make it diverge
     * from the call it forwards to.
     */
    fun createInstallment(request: CreateOrderRequest) = createInstallmentOrder(request)
    fun installmentByCompany(request: CalculateAmountRequest) = calculateAmount(request)
    fun getInstallmentLevels() = installmentLevels()
    fun getSingleInstallment(id: Int) = singleInstallment(id)
    /**
     * Same call as pay: each invocation returns a new flow from pay with the same order id.
     */
    fun payInstallment(orderId: Int) = pay(orderId)
}
