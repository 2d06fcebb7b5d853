/*
 * Marks an add-address request as loading by emitting Resource.Loading on addAddressResult when
 * the flow starts.
 */
package uz.asaxiy.market.ui.profile.address

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource

class AddMyAddressOnStart(
    private val viewModel: MyAddressViewModel,
) {
    suspend operator fun invoke(it: FlowCollector<BaseResult<Boolean, String>>) {
        viewModel.addAddressResult.emit(Resource.Loading)
    }
}
