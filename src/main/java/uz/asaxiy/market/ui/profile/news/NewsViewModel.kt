/*
 * Loads the news list as paged data and publishes it, wrapped in Resource, through one state flow.
 * newsAll checks connectivity, then collects a Pager over NewsPagingSource with pages of 10 and no
 * placeholders, turning each emission into Success; a flow exception becomes Error with its
 * message and is recorded, and no connection gives Error("internet").
 */
package uz.asaxiy.market.ui.profile.news

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.api.ProfileApi
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import uz.asaxiy.data.profile.paging.NewsPagingSource
import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.NetworkHelper
import uz.asaxiy.utill.Resource

class NewsViewModel @Inject constructor(
    private val networkHelper: NetworkHelper,
    private val profileApi: ProfileApi
) : ViewModel() {

    /**
     * The state starts as Resource.Idle; newsAll fills it with the pages of the news list.
     */
    private val _state = MutableStateFlow<Resource<PagingData<Any>>>(Resource.Idle)
    val newsState get() = _state

    fun newsAll() {
        viewModelScope.launch {
            if (networkHelper.isConnected()) {
                // The null is the initial key handed to the paging source for its first load.
                Pager(PagingConfig(pageSize = 10, enablePlaceholders = false), null) {
                    NewsPagingSource(profileApi)
                }.flow
                    .catch {
                        _state.value = Resource.Error(it.message)
                        recordCrash(it)
                    }.cachedIn(viewModelScope)
                    .collect { _state.value = Resource.Success(it) }
            } else {
                _state.value = Resource.Error("internet")
            }
        }
    }
}
