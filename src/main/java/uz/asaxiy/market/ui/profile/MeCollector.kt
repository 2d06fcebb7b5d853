/*
 * Flow collector that writes Me results into murobahaState, keeping the data on Success or the raw
 * response on Error.
 */
package uz.asaxiy.market.ui.profile

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.profile.dto.me.Me
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource

class MeCollector(private val model: ProfileViewModel) :
    FlowCollector<BaseResult<Me, String>> {
    override suspend fun emit(value: BaseResult<Me, String>) {
        // Each emission replaces the current state, so only the most recent result is kept.
        when (value) {
            is BaseResult.Error -> model.murobahaState.value = uz.asaxiy.utill.Resource.Error(value.rawResponse)
            is BaseResult.Success -> model.murobahaState.value = uz.asaxiy.utill.Resource.Success(value.data)
        }
    }
}
