package uz.asaxiy.market.ui.profile.news

import androidx.lifecycle.ViewModel
import androidx.paging.PagingData
import app.api.ProfileApi
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import uz.asaxiy.utill.NetworkHelper
import uz.asaxiy.utill.Resource

class NewsViewModel @Inject constructor(
    private val networkHelper: NetworkHelper,
    private val profileApi: ProfileApi
) : ViewModel() {

    /**
     * The state starts as Resource.Idle, and no code in this class ever changes it.
     */
    private val _state = MutableStateFlow<Resource<PagingData<Any>>>(Resource.Idle)
    val state get() = _state
}
