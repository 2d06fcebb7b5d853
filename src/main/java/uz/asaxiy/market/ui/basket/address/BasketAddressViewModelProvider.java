package uz.asaxiy.market.ui.basket.address;

import of.a_2;

/**
 * Stateless factory; each get() returns a new BasketAddressViewModel.
 */
public final class BasketAddressViewModelProvider implements a_2 {
    @Override
    public final Object get() {
        return new BasketAddressViewModel();
    }

    /**
     * Lazily created shared instance, safe to reuse because the provider holds no state.
     */
    public static final class InstanceHolder {
        public static final BasketAddressViewModelProvider INSTANCE = new BasketAddressViewModelProvider();
    }
}
