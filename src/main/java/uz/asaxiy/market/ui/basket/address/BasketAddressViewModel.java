/*
 * Holds the address chosen for the basket in a LiveData that stays null until setAddress is
 * called.
 */
package uz.asaxiy.market.ui.basket.address;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import uz.asaxiy.domain.profile.dto.address.MyAddress;

public final class BasketAddressViewModel extends ViewModel {
    public final MutableLiveData<MyAddress> addressLiveData = new MutableLiveData<MyAddress>(null);

    /** The same address, under the name the standard checkout observes. */
    public final MutableLiveData<MyAddress> getSelectedAddress() {
        return addressLiveData;
    }

    public final void setAddress(MyAddress address) {
        // setValue must run on the main thread. Observers of either accessor see the change,
        // because both return this one object.
        this.addressLiveData.setValue(address);
    }
}
