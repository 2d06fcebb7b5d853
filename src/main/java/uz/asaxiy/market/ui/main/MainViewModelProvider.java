/*
 * Supplies a new MainViewModel on every get call and needs no dependencies.
 */
package uz.asaxiy.market.ui.main;

public final class MainViewModelProvider implements javax.inject.Provider {

    public static final class InstanceHolder {
        /**
         * A single shared provider, created when the holder class is first used.
         */
        public static final MainViewModelProvider INSTANCE = new MainViewModelProvider();
    }

    @Override
    public Object get() {
        return new MainViewModel();
    }
}
