/*
 * Writes type lookup results into productListState, replacing the list with the received strings
 * on success.
 */
package uz.asaxiy.market.ui.basket.installment.order

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.utill.BaseResult

internal class TypeResultCollector(
    private val model: CreateInstallmentOrderViewModel
) : FlowCollector<BaseResult<List<String>, String>?> {
    /**
     * An Error clears the list to empty, the same as the offline path in MurobahaTypeBlock, while
     * null leaves it unchanged.
     */
    override suspend fun emit(value: BaseResult<List<String>, String>?) {
        when (value) {
            is BaseResult.Error ->
                model.productListState.value = ArrayList()

            is BaseResult.Success ->
                model.productListState.value = value.data

            else -> Unit
        }
    }
}
