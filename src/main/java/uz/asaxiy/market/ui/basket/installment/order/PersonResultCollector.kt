/*
 * Maps person lookup results onto murobahaPersonState: an Error stores its rawResponse and a
 * Success stores the person.
 */
package uz.asaxiy.market.ui.basket.installment.order

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.murobaha.dto.MurobahaPerson
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource

internal class PersonResultCollector(
    private val model: CreateInstallmentOrderViewModel
) : FlowCollector<BaseResult<MurobahaPerson, String>?> {
    /**
     * The flow may emit null. Null, like any other case not matched here, leaves the current state
     * untouched rather than clearing it.
     */
    override suspend fun emit(value: BaseResult<MurobahaPerson, String>?) {
        when (value) {
            is BaseResult.Error ->
                model.murobahaPersonState.value = Resource.Error(value.rawResponse)

            is BaseResult.Success ->
                model.murobahaPersonState.value = Resource.Success(value.data)

            else -> Unit
        }
    }
}
