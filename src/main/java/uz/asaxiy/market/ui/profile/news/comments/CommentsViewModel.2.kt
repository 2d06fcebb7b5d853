/*
 * Keeps state for the comments screen in a StateFlow that starts as Resource.Loading, built with a
 * network helper and profile API.
 */
package uz.asaxiy.market.ui.profile.news.comments

import androidx.lifecycle.ViewModel
import app.api.ProfileApi
import kotlinx.coroutines.flow.MutableStateFlow
import uz.asaxiy.utill.NetworkHelper
import uz.asaxiy.utill.Resource

class CommentsViewModel(
    private val networkHelper: NetworkHelper,
    private val profileApi: ProfileApi,
) : ViewModel() {

    /**
     * The star projection lets this flow hold a Resource of any payload.
     */
    val state: MutableStateFlow<Resource<*>> = MutableStateFlow(Resource.Loading)


}
