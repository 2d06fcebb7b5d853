/*
 * Starts a payment with a payer and reports each stage through eventChannel: Loading when the flow
 * starts, Error with the message of any thrown exception, and otherwise the outcome emitted by
 * MakePaymentResultCollector.
 */
package uz.asaxiy.market.ui.profile.orders.standard.single

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import uz.asaxiy.domain.basket.dto.payment.MakePaymentWithPayerRequest
import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.Resource

suspend fun makePaymentAction(
  model: SingleOrderStandardPurchaseViewModel,
  request: MakePaymentWithPayerRequest,
) {
  // Without a connection only an "internet" error is emitted
  if (!model.networkHelper.isNetworkAvailable())
    return model.eventChannel.emit(Resource.Error("internet"))
  model.basketUseCase.repository
    .makePaymentWithPayer(request)
    .onStart {
      model.eventChannel.emit(Resource.Loading)
    }
    .catch {
      // catch sees only exceptions thrown upstream, so a failure inside MakePaymentResultCollector
      // does not become an Error event here.
      model.eventChannel.emit(Resource.Error(it.message))
      recordCrash(it)
    }
    .collect(MakePaymentResultCollector(model))
}
