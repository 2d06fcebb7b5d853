package uz.asaxiy.market.ui.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class MainViewModel : ViewModel() {
    val mutableLogged = MutableLiveData<Int?>(null)
    val logged: MutableLiveData<Int?> = mutableLogged


    private val mutableLoggedState = MutableStateFlow<Int?>(null)
    /**
     * This exposes the mutable flow itself, so callers can also assign to it directly.
     */
    val loggedState = mutableLoggedState


    val loggedEvent = MutableLiveData<Int?>(null)

    /** The bottom tab the shown screen belongs to. */
    val currentTab = MutableLiveData<Int>()

    /**
     * Only loggedState is updated here; logged and loggedEvent are not touched.
     */
    /** The screen that asked for login hears under this name that the login is done. */
    val confirmationState get() = loggedState

    fun clearConfirmation(status: Int?) = setLogged(status)

    /** The orders screen resets the shared state under this name. */
    fun updateLoggedState(status: Int?) = setLogged(status)

    fun setLogged(status: Int?) {
        viewModelScope.launch {
            mutableLoggedState.value = status
        }
    }

}
