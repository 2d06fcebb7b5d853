/*
 * Reports an add-address failure as Resource.Error on addAddressResult, then passes the throwable
 * to recordCrash.
 */
package uz.asaxiy.market.ui.profile.address

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource

class AddMyAddressOnError(
    private val viewModel: MyAddressViewModel,
) {
    suspend operator fun invoke(it: FlowCollector<BaseResult<Boolean, String>>, e: Throwable) {
        // e.message may be null and is passed as is.
        viewModel.addAddressResult.emit(Resource.Error(e.message))
        recordCrash(e)
    }
}
