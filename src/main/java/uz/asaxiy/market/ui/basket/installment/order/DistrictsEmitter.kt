/*
 * Collects district lookup results and writes each one into the view model's cityState as a
 * Resource.
 */
package uz.asaxiy.market.ui.basket.installment.order

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.WrappedListResponse

internal class DistrictsEmitter(private val model: CreateInstallmentOrderViewModel) : FlowCollector<BaseResult<*, *>> {
    override suspend fun emit(value: BaseResult<*, *>) {
        // Success passes the data through unchanged, and Error uses the raw response's message;
        // any other result kind leaves cityState untouched.
        when (value) {
            is BaseResult.Success -> model.cityState.value = Resource.Success(value.data)
            is BaseResult.Error -> model.cityState.value = Resource.Error((value.rawResponse as WrappedListResponse<*>).message)
            else -> {}
        }
    }
}
