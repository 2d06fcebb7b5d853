/*
 * Maps each track result onto the view model's trackState, so observers see either the error's raw
 * response or the list of tracks.
 */
package uz.asaxiy.market.ui.profile.orders.standard.single

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.orders.dto.track.Track
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource

class GetTrackResultCollector<T>(val model: SingleOrderStandardPurchaseViewModel) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    // Only the BaseResult class is checked at runtime; its type arguments are not.
    val result = value as BaseResult<List<Track>, String>
    when (result) {
      is BaseResult.Error ->
        model.trackState.value = Resource.Error(result.rawResponse)
      is BaseResult.Success ->
        model.trackState.value = Resource.Success(result.data)
    }
  }
}
