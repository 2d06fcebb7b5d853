/*
 * Maps each verification result to an event on the view model. An error forwards the raw response
 * text, and a success forwards the integer data, both through the shared events flow.
 */
package uz.asaxiy.market.ui.profile.identification

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource

class ResultCollector(private val identificationViewModel: IdentificationViewModel) :
    FlowCollector<BaseResult<Int, String>> {
    override suspend fun emit(value: BaseResult<Int, String>) {
        when(value){
            is BaseResult.Error -> {
                identificationViewModel.events.emit(Resource.Error(value.rawResponse))
            }
            is BaseResult.Success -> {
                identificationViewModel.events.emit(Resource.Success(value.data))
            }
        }
    }
}
