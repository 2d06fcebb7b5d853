/*
 * Turns each force-update result into the view model's forceUpdateState, so the UI only reads
 * Resource values.
 */
package uz.asaxiy.market.ui.splash

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.profile.dto.force_update.ForceUpdate
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource

class ForceUpdateCollector(private val viewModel: SplashViewModel) : FlowCollector<BaseResult<ForceUpdate, String>> {
    override suspend fun emit(value: BaseResult<ForceUpdate, String>) {
        when (value) {
            is BaseResult.Error -> {
                // An error keeps the raw response text for the UI to show or inspect.
                viewModel.forceUpdateState.value = Resource.Error(value.rawResponse)
            }
            is BaseResult.Success -> {
                viewModel.forceUpdateState.value = Resource.Success(value.data)
            }
        }
    }
}
