/*
 * Turns each profile result into the view model's meState: BaseResult.Error becomes Resource.Error
 * with the raw response, and Success becomes Resource.Success with the data.
 */
package uz.asaxiy.market.ui.splash

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.profile.dto.me.Me
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource

class MeCollector(private val viewModel: SplashViewModel) : FlowCollector<BaseResult<Me, String>> {
    override suspend fun emit(value: BaseResult<Me, String>) {
        // The when statement covers the Error and Success branches.
        when (value) {
            is BaseResult.Error -> {
                viewModel.meState.value = Resource.Error(value.rawResponse)
            }
            is BaseResult.Success -> {
                viewModel.meState.value = Resource.Success(value.data)
            }
        }
    }
}
