/*
 * Holds the address the user picked for observers of addressState, starting as null until
 * setMyAddress stores one.
 */
package uz.asaxiy.market.ui.basket.address

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import uz.asaxiy.domain.profile.dto.address.MyAddress

class ChooseMyAddressViewModel : ViewModel() {

    val addressState = MutableStateFlow<MyAddress?>(null)

    fun setMyAddress(address: MyAddress) {
        viewModelScope.launch {
            addressState.value = address
        }
    }
}
