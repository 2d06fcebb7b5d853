/*
 * Backs the address screens: it pages the user's saved addresses and runs add, edit, delete and
 * region, city and district requests. Paging starts only when refresh() emits on refreshEvents;
 * the init collector then builds a fresh Pager and puts its PagingData into addressesState. Each
 * add, edit and lookup call runs in viewModelScope, checks connectivity first, then collects a
 * repository flow whose loading, error and result values are passed by helper blocks or functions
 * into the matching result flow.
 */
package uz.asaxiy.market.ui.profile.address

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import basket.BasketUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.api.ProfileApi
import usecase.MyAddressUseCase
import uz.asaxiy.domain.profile.dto.address.CreateAddressRequest
import uz.asaxiy.utill.NetworkHelper
import uz.asaxiy.utill.Resource

class MyAddressViewModel(
    val profileApi: ProfileApi,
    val myAddressUseCase: MyAddressUseCase,
    val basketUseCase: BasketUseCase,
    val networkHelper: NetworkHelper
) : ViewModel() {

    /**
     * Starts as Idle and changes only when a pager emits; from then on it holds Resource.Success
     * wrapping the latest PagingData, typed as Any.
     */
    val addressesState = MutableStateFlow<Resource<Any>>(Resource.Idle)
    /**
     * Has no replay, so a refresh emitted while the init collector is not subscribed is dropped;
     * the Boolean it carries is never read.
     */
    val refreshEvents = MutableSharedFlow<Boolean>()

    init {
        // Rebuilds the address pager each time a refresh is requested.
        viewModelScope.launch {
            // collectLatest cancels the previous pager's collection when a new event arrives, so
            // only the newest Pager writes to addressesState.
            refreshEvents.collectLatest {
                Pager(
                    config = PagingConfig(pageSize = 10),
                    pagingSourceFactory = MyAddressPagingSourceFactory(this@MyAddressViewModel)
                ).flow.cachedIn(viewModelScope).collectLatest { pagingData ->
                    addressesState.value = Resource.Success(pagingData)
                }
            }
        }
    }

    /**
     * These result flows have no replay, so a value emitted while the screen is not collecting is
     * lost.
     */
    val addAddressResult = MutableSharedFlow<Resource<Any>>()
    val editAddressResult = MutableSharedFlow<Resource<Any>>()
    val deleteAddressResult = MutableSharedFlow<Resource<Any>>()
    val regions = MutableSharedFlow<Resource<Any>>()
    val cities = MutableSharedFlow<Resource<Any>>()
    /**
     * Unlike the other lookups, districts is a StateFlow that keeps its last result, which is why
     * the offline path assigns value instead of emitting.
     */
    val districts = MutableStateFlow<Resource<Any>>(Resource.Idle)

    fun addMyAddress(request: CreateAddressRequest?) {
        viewModelScope.launch {
            // When offline, the repository is never called and the caller only gets
            // Error("internet").
            if (!networkHelper.isNetworkConnected()) {
                addAddressResult.emit(Resource.Error("internet"))
                return@launch
            }
            // onStart emits Loading before the repository flow starts; catch turns any upstream
            // exception into Error with its message and records it.
            myAddressUseCase.repository.addAddress(request)
                .onStart { AddMyAddressOnStart(this@MyAddressViewModel)(this) }
                .catch { AddMyAddressOnError(this@MyAddressViewModel)(this, it) }
                .collect(AddAddressResultCollector(this@MyAddressViewModel))
        }
    }

    /**
     * Takes the request before the id; editAddress below takes them in the opposite order and
     * forwards here.
     */
    fun editMyAddress(createAddressRequest: CreateAddressRequest, addressId: Int) {
        viewModelScope.launch {
            if (!networkHelper.isNetworkConnected()) {
                editAddressResult.emit(Resource.Error("internet"))
                return@launch
            }
            myAddressUseCase.repository.editAddress(createAddressRequest, addressId)
                .onStart { EditAddressLoadingBlock(this@MyAddressViewModel)() }
                .catch { EditAddressErrorBlock(this@MyAddressViewModel)(it) }
                .collect(EditAddressCollector<Any>(this@MyAddressViewModel))
        }
    }

    /**
     * Non-null wrapper over addMyAddress, which itself accepts a null request and passes it to the
     * repository unchanged.
     */
    fun addAddress(request: CreateAddressRequest) = addMyAddress(request)

    fun editAddress(addressId: Int, request: CreateAddressRequest) = editMyAddress(request, addressId)

    fun getCities(regionId: Int) {
        viewModelScope.launch {
            if (!networkHelper.isNetworkConnected()) {
                cities.emit(Resource.Error("internet"))
                return@launch
            }
            basketUseCase.repository.getCities(regionId)
                .onStart { CitiesLoadingBlock(this@MyAddressViewModel)() }
                .catch { CitiesErrorBlock(this@MyAddressViewModel)(it) }
                .collect(CitiesCollector<Any>(this@MyAddressViewModel))
        }
    }

    fun getDistricts(cityId: Int) {
        viewModelScope.launch {
            if (!networkHelper.isNetworkConnected()) {
                districts.value = Resource.Error("internet")
                return@launch
            }
            basketUseCase.repository.getDistricts(cityId)
                .onStart { DistrictsLoadingBlock(this@MyAddressViewModel)() }
                .catch { DistrictsErrorBlock(this@MyAddressViewModel)(it) }
                .collect(DistrictsCollector(this@MyAddressViewModel))
        }
    }

    fun getRegions() {
        viewModelScope.launch {
            if (!networkHelper.isNetworkConnected()) {
                regions.emit(Resource.Error("internet"))
                return@launch
            }
            basketUseCase.repository.getRegions()
                .onStart { emitRegionsLoading() }
                .catch { emitRegionsError(it) }
                .collect(RegionsCollector(this@MyAddressViewModel))
        }
    }

    /**
     * All work for the given id is done by DeleteMyAddressBlock, and this method makes no
     * connectivity check of its own.
     */
    fun deleteMyAddress(addressId: Int) {
        viewModelScope.launch {
            DeleteMyAddressBlock(this@MyAddressViewModel, addressId)()
        }
    }

    /**
     * Each emission makes the init collector build a new Pager that replaces the current one, so
     * this must be called once to load the first page.
     */
    fun refresh() {
        viewModelScope.launch {
            refreshEvents.emit(true)
        }
    }
}
