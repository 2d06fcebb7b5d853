/*
 * Loads the cities of one region through the view model's basket use case and publishes each stage
 * into the view model's regionsState as loading, success or error.
 */
package uz.asaxiy.market.ui.basket.installment.order

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource

class CitiesLoader(private val model: CreateInstallmentOrderViewModel, private val regionId: Int) {
    suspend operator fun invoke() {
        // Without a connection no request is made, and the state becomes an error with the message
        // "internet".
        if (!model.networkHelper.isConnected()) {
            model.regionsState.value = Resource.Error("internet")
            return
        }
        model.basketUseCase.getCities(regionId)
            .onStart {
                model.regionsState.value = Resource.Loading
            }
            .catch { e ->
                model.regionsState.value = Resource.Error(e.message)
                recordCrash(e)
            }
            .collect { result ->
                when (result) {
                    is BaseResult.Success -> {
                        model.regionsState.value = Resource.Success(result.data)
                    }

                    is BaseResult.Error -> {
                        // A server-side error is published with its raw response's message and,
                        // unlike a thrown exception, is not passed to recordCrash.
                        model.regionsState.value = Resource.Error(result.rawResponse.message)
                    }
                }
            }
    }
}
