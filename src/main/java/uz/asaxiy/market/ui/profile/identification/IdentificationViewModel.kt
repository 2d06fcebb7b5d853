/*
 * Holds a network helper and a profile-edit use case, and exposes a shared flow that can emit
 * events of any type.
 */
package uz.asaxiy.market.ui.profile.identification

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import usecase.EditProfileUseCase
import uz.asaxiy.utill.NetworkHelper

class IdentificationViewModel(
    val networkHelper: NetworkHelper,
    val useCase: EditProfileUseCase,
) : ViewModel() {

    val events = MutableSharedFlow<Any>()
}
