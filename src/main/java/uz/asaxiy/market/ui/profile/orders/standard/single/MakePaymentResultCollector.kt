/*
 * Forwards each payment result to eventChannel, as Success with the result data or Error with the
 * raw response string.
 */
package uz.asaxiy.market.ui.profile.orders.standard.single

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource

class MakePaymentResultCollector<T>(val model: SingleOrderStandardPurchaseViewModel) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    // The data type is a star projection, so Success carries whatever the repository returned.
    val result = value as BaseResult<*, String>
    when (result) {
      is BaseResult.Error -> model.eventChannel.emit(Resource.Error(result.rawResponse))
      is BaseResult.Success -> model.eventChannel.emit(Resource.Success(result.data))
    }
  }
}
