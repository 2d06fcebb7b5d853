/*
 * Receives each result of the edit-address flow and forwards it to the view model's
 * editAddressResult, one Resource per result.
 */
package uz.asaxiy.market.ui.profile.address

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource

/**
 * Maps `BaseResult.Success/Error` of the edit flow to `Resource.Success/Error`
 * on `editAddressResult`.
 */
class EditAddressCollector<T> (
    val model: MyAddressViewModel,
) : FlowCollector<BaseResult<Boolean, String>> {
    override suspend fun emit(value: BaseResult<Boolean, String>) {
        when (value) {
            is BaseResult.Error -> {
                // The error type is String, so rawResponse itself becomes the error message; there
                // is no wrapped response to unpack.
                model.editAddressResult.emit(Resource.Error(value.rawResponse))
            }
            is BaseResult.Success -> {
                model.editAddressResult.emit(Resource.Success(value.data))
            }
        }
    }

}
