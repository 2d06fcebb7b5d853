package uz.asaxiy.market.ui.profile.edit

import androidx.lifecycle.ViewModel
import editprofile.EditProfileUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import murobaha.MurobahaUseCase
import uz.asaxiy.utill.NetworkHelper
import uz.asaxiy.utill.Resource

class EditProfileViewModel(
    val networkHelper: NetworkHelper,
    val editProfileUseCase: EditProfileUseCase,
    val murobahaUseCase: MurobahaUseCase
) : ViewModel() {

    /**
     * Starts in Loading, so a collector sees Loading before any real result arrives.
     */
    val resourceState = MutableStateFlow<Resource<*>>(Resource.Loading)
    /**
     * With no replay or buffer, emit suspends until a collector is present and events sent with no
     * collector are lost.
     */
    val updateChannel = MutableSharedFlow<Unit>()
    val pickImageChannel = MutableSharedFlow<Unit>()
    val deleteChannel = MutableSharedFlow<Unit>()
    val saveChannel = MutableSharedFlow<Unit>()

}
