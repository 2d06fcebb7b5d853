/*
 * Builds a new view model on every get call as a javax.inject.Provider. providerId chooses the
 * class, and each of the three wrapped providers' results is cast to the constructor argument that
 * branch expects.
 */
package uz.asaxiy.market.ui.basket.standard.order;

import basket.BasketUseCase;
import basket.OneClickUseCase;
import login.LoginSession;
import login.LoginVerification;
import uz.asaxiy.market.ui.start.phone.login.LoginViewModel;
import uz.asaxiy.utill.NetworkHelper;

/**
 * One provider class serves two view models; providerId picks which, and the meaning of each
 * provider slot depends on it.
 */
public final class StandardPurchaseViewModelProvider implements javax.inject.Provider {

    /**
     * With providerId 0, the slots hold the network helper, the basket use case and the one-click
     * use case, in that order.
     */
    public final javax.inject.Provider firstProvider;
    public final javax.inject.Provider secondProvider;
    public final javax.inject.Provider thirdProvider;
    /**
     * Fixed at construction; 0 selects CreateStandardPurchaseViewModel.
     */
    public final int providerId;

    public StandardPurchaseViewModelProvider(javax.inject.Provider firstProvider, javax.inject.Provider secondProvider, javax.inject.Provider thirdProvider, int providerId) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.providerId = providerId;
    }

    /**
     * Nothing is cached: two calls give two separate view model instances.
     */
    @Override
    public Object get() {
        // Any id other than 0 builds LoginViewModel, so an unknown id never fails and silently
        // yields the login model.
        switch (providerId) {
            case 0:
                // These casts throw ClassCastException if the slots are wired in another order.
                NetworkHelper networkHelper = (NetworkHelper) firstProvider.get();
                BasketUseCase basketUseCase = (BasketUseCase) secondProvider.get();
                OneClickUseCase oneClickUseCase = (OneClickUseCase) thirdProvider.get();
                return new CreateStandardPurchaseViewModel(networkHelper, basketUseCase, oneClickUseCase);

            default:
                // In this branch the three slots must supply session, verification and network
                // helper, in that order; each cast fails at runtime if they are wired differently.
                LoginSession s = (LoginSession) firstProvider.get();
                LoginVerification v = (LoginVerification) secondProvider.get();
                NetworkHelper h = (NetworkHelper) thirdProvider.get();


                return new LoginViewModel(s, v, h);
        }
    }
}
