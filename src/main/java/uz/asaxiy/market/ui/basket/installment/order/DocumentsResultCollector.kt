/*
 * Bridges a flow of document results into the view model's installmentEvents, so the screen
 * receives them as Resource values.
 */
package uz.asaxiy.market.ui.basket.installment.order

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.murobaha.dto.document.Documents
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource

internal class DocumentsResultCollector(
    private val model: CreateInstallmentOrderViewModel
) : FlowCollector<BaseResult<Documents, String>> {
    /**
     * An Error is passed on as Resource.Error carrying its rawResponse, and a Success as
     * Resource.Success carrying its data.
     */
    override suspend fun emit(value: BaseResult<Documents, String>) {
        when (value) {
            is BaseResult.Error ->
                model.installmentEvents.emit(Resource.Error(value.rawResponse))

            is BaseResult.Success ->
                model.installmentEvents.emit(Resource.Success(value.data))
        }
    }
}
