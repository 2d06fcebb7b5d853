/*
 * Forwards delivery-point results for a city to the view model's internet error events, as success
 * with the list or error with the raw response.
 */
package uz.asaxiy.market.ui.basket.standard.order

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource

class DeliveryPointByCityCollector<T : Any>(private val model: CreateStandardPurchaseViewModel) :
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        // This cast smart-casts value for the when below, and an item that is not a BaseResult
        // throws here.
        value as BaseResult<MutableList<String>, String>
        when (value) {
            is BaseResult.Error -> model.internetErrorEvents.emit(Resource.Error(value.rawResponse))
            is BaseResult.Success -> model.internetErrorEvents.emit(Resource.Success(value.data))
        }
    }

}
