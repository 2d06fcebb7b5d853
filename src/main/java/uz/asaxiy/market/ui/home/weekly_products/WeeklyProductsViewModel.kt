package uz.asaxiy.market.ui.home.weekly_products

import androidx.lifecycle.ViewModel
import app.network.api.ApiService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import uz.asaxiy.utill.Resource

class WeeklyProductsViewModel(private val homeApi: ApiService) : ViewModel() {

    /**
     * Starts Idle; outside code only sees the read-only view on the next line.
     */
    private val mutableState = MutableStateFlow<Resource<*>>(Resource.Idle)
    val state = mutableState.asStateFlow()

}
