/*
 * Loads pickup points and regions from the basket use case into state flows that screens collect,
 * and holds the point the user picks. Each load first checks the network, then sets Loading on
 * start, and finally sets Success with the data or Error. Points for every region and points for
 * one region share a single state, so the most recent result overwrites the earlier one. The alias
 * methods forward to the same loaders and setter.
 */
package uz.asaxiy.market.ui.profile.delivery_point

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import basket.BasketUseCase
import uz.asaxiy.domain.basket.dto.address.Address
import uz.asaxiy.domain.basket.dto.delivery_point.Point
import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.NetworkHelper
import uz.asaxiy.utill.Resource

class DeliveryPointViewModel(
    private val basketUseCase: BasketUseCase,
    private val networkHelper: NetworkHelper,
) : ViewModel() {

    /**
     * Starts as Loading, so collectors show progress before the first result arrives.
     */
    val deliveryPointState = MutableStateFlow<Resource<List<Point>>>(Resource.Loading)

    val regionsState = MutableStateFlow<Resource<List<Address>>>(Resource.Loading)

    /**
     * Null until setDeliveryPoint runs.
     */
    val selectedPointState = MutableStateFlow<Point?>(null)


    /**
     * A regionId of -1 requests every point; any other value requests only that region's points.
     */
    fun deliveryPoint(regionId: Int) {
        viewModelScope.launch {
            // When offline, no request is made and the state becomes Error("internet") without
            // passing through Loading.
            if (!networkHelper.isNetworkAvailable()) {
                deliveryPointState.value = Resource.Error("internet")
                return@launch
            }
            if (regionId == -1) {
                basketUseCase.getAllDeliveryPoints().onStart {
                    deliveryPointState.value = Resource.Loading
                }.catch { e ->
                    deliveryPointState.value = Resource.Error(e.message)
                    // Exceptions thrown by the flow become an Error state carrying the exception's
                    // message, which may be null, and are also recorded as crashes.
                    e.recordCrash()
                }.collect {
                    when (it) {
                        is BaseResult.Error -> {
                            deliveryPointState.value = Resource.Error(it.rawResponse)
                        }

                        is BaseResult.Success -> {
                            deliveryPointState.value = Resource.Success(it.data)
                        }
                    }
                }
            } else {
                basketUseCase.getDeliveryPointsByRegion(regionId).onStart {
                    deliveryPointState.value = Resource.Loading
                }.catch { e ->
                    deliveryPointState.value = Resource.Error(e.message)
                    e.recordCrash()
                }.collect {
                    when (it) {
                        is BaseResult.Error -> {
                            deliveryPointState.value = Resource.Error(it.rawResponse)
                        }

                        is BaseResult.Success -> {
                            // The by-region result is a list of groups that each hold points,
                            // flattened into one list; for example, groups with 3 and 2 points
                            // give 5.
                            deliveryPointState.value = Resource.Success(it.data.flatMap { it.points })
                        }
                    }
                }
            }
        }
    }

    fun getRegions() {
        viewModelScope.launch {
            if (!networkHelper.isNetworkAvailable()) {
                regionsState.value = Resource.Error("internet")
                return@launch
            }
            basketUseCase.getRegions().onStart {
                regionsState.value = Resource.Loading
            }.catch { e ->
                regionsState.value = Resource.Error(e.message)
                e.recordCrash()
            }.collect {
                when (it) {
                    is BaseResult.Error -> {
                        // Region errors carry rawResponse.message, whereas point errors carry
                        // rawResponse itself.
                        regionsState.value = Resource.Error(it.rawResponse.message)
                    }

                    is BaseResult.Success -> {
                        regionsState.value = Resource.Success(it.data)
                    }
                }
            }
        }
    }

    /** The chosen point, under the name the checkout collects. */
    val selectedPoint get() = selectedPointState

    /** The pickup point screens' names for deliveryPoint, getRegions and setDeliveryPoint. */
    fun loadDeliveryPoints(regionId: Int) = deliveryPoint(regionId)

    fun loadRegions() = getRegions()

    fun selectDeliveryPoint(point: Point) = setDeliveryPoint(point)

    fun setDeliveryPoint(point: Point) {
        viewModelScope.launch {
            // Replaces any earlier selection.
            selectedPointState.value = point
        }
    }
}
