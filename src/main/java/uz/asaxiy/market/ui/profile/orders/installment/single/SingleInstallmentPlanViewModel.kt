/*
 * Loads one order's installment data and pays an installment item, publishing each outcome through
 * its own StateFlow of Resource. Both operations follow the same pipeline: an offline check, then
 * a repository flow whose start, exceptions and BaseResult values are mapped into Loading, Error
 * or Success. Each call launches a separate coroutine in viewModelScope, so repeated calls may
 * write to the same state interleaved.
 */
package uz.asaxiy.market.ui.profile.orders.installment.single

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import murobaha.MurobahaUseCase
import uz.asaxiy.domain.murobaha.dto.order.SingleInstallment
import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.NetworkHelper
import uz.asaxiy.utill.Resource

class SingleInstallmentPlanViewModel(
    private val networkHelper: NetworkHelper,
    private val murobahaUseCase: MurobahaUseCase,
) : ViewModel() {
    /**
     * Starts as Loading, so observers see Loading before singleInstallment is ever called.
     */
    val singleInstallmentState = MutableStateFlow<Resource<SingleInstallment>>(Resource.Loading)
    /**
     * Also starts as Loading, so a screen cannot tell "no payment attempted" from "payment in
     * progress" until the first pay call.
     */
    val payState = MutableStateFlow<Resource<Int>>(Resource.Loading)

    fun singleInstallment(orderId: Int) {
        viewModelScope.launch {
            // When offline, the state becomes Error("internet") without passing through Loading,
            // and no request is made.
            if (!networkHelper.isNetworkConnected()) {
                singleInstallmentState.value =
                    Resource.Error("internet")
                return@launch
            }
            murobahaUseCase.repository.getSingleInstallment(orderId)
                .onStart {
                    // Runs on each collection, so a repeated call replaces an earlier Success with
                    // Loading.
                    singleInstallmentState.value = Resource.Loading
                }
                .catch { thr ->
                    singleInstallmentState.value = Resource.Error(
                        thr.message
                    )
                    // catch handles only upstream exceptions; after it runs the flow completes
                    // with no retry.
                    recordCrash(thr)
                }
                .collect {
                    // Success maps its data into Resource.Success; Error passes rawResponse on as
                    // the error payload.
                    when (it) {
                        is BaseResult.Success ->
                            singleInstallmentState.value =
                                Resource.Success(
                                    it.data
                                )

                        is BaseResult.Error ->
                            singleInstallmentState.value =
                                Resource.Error(
                                    it.rawResponse
                                )
                    }
                }
        }
    }

    /** Pays the schedule item [schedule_id] of the contract, or, without one, the contract's next unpaid item. */
    fun pay(orderId: Int, schedule_id: Int? = null) = pay(schedule_id ?: orderId)

    /**
     * Called directly or by the two-argument overload, which passes schedule_id when it is
     * non-null and orderId otherwise.
     */
    fun pay(itemId: Int) {
        viewModelScope.launch {
            if (!networkHelper.isNetworkConnected()) {
                payState.value =
                    Resource.Error("internet")
                return@launch
            }
            murobahaUseCase.repository.payInstallment(itemId)
                .onStart {
                    payState.value = Resource.Loading
                }
                .catch { thr ->
                    payState.value = Resource.Error(
                        thr.message
                    )
                    recordCrash(thr)
                }
                .collect {
                    // The Int in a Success result becomes payState's value; an Error forwards
                    // rawResponse as in singleInstallment.
                    when (it) {
                        is BaseResult.Success ->
                            payState.value =
                                Resource.Success(
                                    it.data
                                )

                        is BaseResult.Error ->
                            payState.value =
                                Resource.Error(
                                    it.rawResponse
                                )
                    }
                }
        }
    }
}
