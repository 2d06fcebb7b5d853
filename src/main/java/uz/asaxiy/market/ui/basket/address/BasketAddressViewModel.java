package uz.asaxiy.market.ui.basket.address;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.l0_2;

import uz.asaxiy.domain.profile.dto.address.MyAddress;

public final class BasketAddressViewModel extends ViewModel {
    /**
     * Starts holding null until setAddress is called, so observers must handle a null address.
     */
    public final l0_2<MyAddress> addressLiveData = new l0_2<MyAddress>(null);

    public final void setAddress(MyAddress address) {
        this.addressLiveData.j(address);
    }
}
