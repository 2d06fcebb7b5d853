/*
 * Returns a new BasketAddressViewModel on each get(). The nested holder keeps one shared provider
 * instance, created when the holder class is first used.
 */
package uz.asaxiy.market.ui.basket.address;

import javax.inject.Provider;

public final class BasketAddressViewModelProvider implements Provider {
    @Override
    public final Object get() {
        return new BasketAddressViewModel();
    }

    public static final class InstanceHolder {
        public static final BasketAddressViewModelProvider INSTANCE = new BasketAddressViewModelProvider();
    }
}
