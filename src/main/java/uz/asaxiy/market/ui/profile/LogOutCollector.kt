/*
 * Flow collector that turns each integer result into balanceState, storing Success data or the raw
 * error response.
 */
package uz.asaxiy.market.ui.profile

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource

class LogOutCollector(private val model: ProfileViewModel) :
    FlowCollector<BaseResult<Int, String>> {
    override suspend fun emit(value: BaseResult<Int, String>) {
        // Each emission overwrites the previous state, so observers only see the latest result.
        when (value) {
            is BaseResult.Error -> model.balanceState.value = uz.asaxiy.utill.Resource.Error(value.rawResponse)
            is BaseResult.Success -> model.balanceState.value = uz.asaxiy.utill.Resource.Success(value.data)
        }
    }
}
