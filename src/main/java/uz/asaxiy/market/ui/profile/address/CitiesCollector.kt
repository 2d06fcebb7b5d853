package uz.asaxiy.market.ui.profile.address

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.basket.dto.address.Address
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.WrappedListResponse

/**
 * Maps `BaseResult.Success/Error` of the cities flow to `Resource.Success/Error`
 * on `cities`; an error carries the message of the wrapped response.
 */
class CitiesCollector<T> (
    val model: MyAddressViewModel,
) : FlowCollector<BaseResult<out List<Address>, WrappedListResponse<Address>>> {
    override suspend fun emit(value: BaseResult<out List<Address>, WrappedListResponse<Address>>) {
        when (value) {
            is BaseResult.Error -> {
                // Only the message of the wrapped response is kept; the rest of the response is
                // dropped.
                model.cities.emit(Resource.Error(value.rawResponse.message))
            }
            is BaseResult.Success -> {
                // The list type is declared `out`, so a list of any Address subtype is accepted
                // and passed on unchanged.
                model.cities.emit(Resource.Success(value.data))
            }
        }
    }

}
