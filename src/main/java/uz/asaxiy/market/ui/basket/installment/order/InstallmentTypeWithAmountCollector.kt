/*
 * Collects installment types from a BaseResult flow into oneClickProductListState. A success
 * replaces the state with its payload, and an error replaces it with an empty list.
 */
package uz.asaxiy.market.ui.basket.installment.order

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.utill.BaseResult

class InstallmentTypeWithAmountCollector(
    private val model: CreateInstallmentOrderViewModel,
) : FlowCollector<BaseResult<*, *>> {
    override suspend fun emit(value: BaseResult<*, *>) {
        when (value) {
            // On error the list is cleared
            is BaseResult.Error -> model.oneClickProductListState.value = ArrayList()
            is BaseResult.Success<*, *> -> model.oneClickProductListState.value = uncheckedData(value.data)
        }
    }

    /**
     * Casts the payload to the type the state expects, with no runtime check.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> uncheckedData(data: Any?): T = data as T
}
