/*
 * Fetches order-processing data into payState when the network is available. onStart sets Loading.
 * A thrown error becomes Resource.Error and is recorded, and a BaseResult.Error carries its raw
 * response. compareListState holds the last published orders.
 */
package uz.asaxiy.market.ui.profile

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.sharedPreferences

class TrackingLauncher(private val model: ProfileViewModel) {

    suspend fun invoke(scope: CoroutineScope) {
        // Returns before any fetch, so payState keeps whatever it held before.
        if (!model.networkHelper.isNetworkAvailable())
            return

        val token = sharedPreferences.getString("token", "")!!

        model.editProfileUseCase.repository.getOrderProcessing()
            .onStart {
                model.payState.value = Resource.Loading
            }.catch { e ->
                model.payState.value = Resource.Error(e.message)
                recordCrash(e)
            }.collect { result ->
                when (result) {
                    is BaseResult.Error -> {
                        model.payState.value = Resource.Error(result.rawResponse)
                    }
                    is BaseResult.Success -> {
                        // Compares the hash of the stored list with the new orders. After a
                        // publish, the new orders become the reference for the next call.
                        val currentHash = model.compareListState.value.hashCode()

                        // Publish only when the order list has changed
                        if (currentHash != result.data.orders.hashCode()) {
                            model.payState.value = Resource.Success(result.data)
                            model.compareListState.value = result.data.orders
                        }
                    }
                }
            }

    }

}
