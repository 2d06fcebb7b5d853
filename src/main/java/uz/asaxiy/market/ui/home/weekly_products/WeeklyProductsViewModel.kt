package uz.asaxiy.market.ui.home.weekly_products

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.api.ApiService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import uz.asaxiy.utill.Resource

class WeeklyProductsViewModel(internal val homeApi: ApiService) : ViewModel() {

    /**
     * Starts Idle; the loader's pieces write it, screens read the read-only view on the next line.
     */
    internal val mutableState = MutableStateFlow<Resource<*>>(Resource.Idle)
    val state = mutableState.asStateFlow()

    fun getWeeklyProducts() {
        viewModelScope.launch { WeeklyProductsLoader(this@WeeklyProductsViewModel).load(this) }
    }

}
