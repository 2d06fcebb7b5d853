/*
 * Loads the user's coupons and activates coupon codes for the UI. The coupon list goes into a
 * state flow that starts as Idle and keeps the latest result, while activation outcomes are sent
 * once through a shared flow. Each call launches a coroutine in viewModelScope that collects a
 * use-case flow, turning BaseResult.Error into Resource.Error with the raw response and
 * BaseResult.Success into Resource.Success with the data.
 */
package uz.asaxiy.market.ui.profile.coupon

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import uz.asaxiy.domain.profile.dto.coupon.CouponActiveRequest
import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource
import usecase.CouponUseCase

class CouponViewModel(private val useCase: CouponUseCase) : ViewModel() {
    private val _state = MutableStateFlow<Resource<*>>(Resource.Idle)
    val state: StateFlow<Resource<*>> = _state

    /**
     * This flow has no replay or buffer, so an event emitted while nothing is collecting is
     * dropped.
     */
    private val _event = MutableSharedFlow<Resource<*>?>()
    val eventFlow: SharedFlow<Resource<*>?> = _event

    fun addCoupon(code: String) = addCoupon(CouponActiveRequest(code))

    fun addCoupon(req: CouponActiveRequest) {
        viewModelScope.launch {
            // Before the request runs, onStart emits Idle, so every activation attempt sends Idle
            // and then its result.
            useCase.addCoupon(req)
                .onStart { _event.emit(Resource.Idle) }
                .onEach {
                    when (it) {
                        is BaseResult.Error -> {
                            _event.emit(Resource.Error(it.rawResponse))
                        }

                        is BaseResult.Success -> {
                            _event.emit(Resource.Success(it.data))
                        }
                    }
                }
                .catch {
                    // A thrown exception becomes an Error carrying its message, goes to
                    // recordCrash, and ends the collection.
                    _event.emit(Resource.Error(it.message))
                    recordCrash(it)
                }
                .collect()
        }
    }

    fun getMyCoupons() {
        // Each call starts a new collector, so overlapping calls can finish in any order and the
        // last one to write sets the state.
        viewModelScope.launch {
            useCase.getMyCoupon()
                .onEach {
                    when (it) {
                        is BaseResult.Error -> {
                            _state.value = Resource.Error(it.rawResponse)
                        }

                        is BaseResult.Success -> {
                            _state.value = Resource.Success(it.data)
                        }
                    }
                }
                .catch {
                    _state.value = Resource.Error(it.message)
                    recordCrash(it)
                }
                .collect()
        }
    }

}
