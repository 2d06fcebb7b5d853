/*
 * Builds a SingleOrderStandardPurchaseViewModel on demand, resolving its four dependencies from
 * injected providers each time get() is called.
 */
package uz.asaxiy.market.ui.profile.orders.standard.single;

import javax.inject.Provider;

import app.order.inject.OrderRepositoryOwner;

import basket.BasketUseCase;

import uz.asaxiy.utill.NetworkHelper;

import order.OrderApi;

public final class SingleOrderStandardPurchaseFactory implements Provider {
    public final Provider<NetworkHelper> utilsProvider;

    /**
     * Despite its name, this supplies the OrderRepositoryOwner, which is passed second to the view
     * model.
     */
    public final Provider<OrderRepositoryOwner> walletProvider;

    public final Provider<BasketUseCase> repositoryProvider;

    /**
     * Despite its name, this supplies the OrderApi, which is passed last to the view model.
     */
    public final Provider<OrderApi> settingsProvider;

    public SingleOrderStandardPurchaseFactory(Provider<NetworkHelper> utilsProvider,
            Provider<OrderRepositoryOwner> walletProvider,
            Provider<BasketUseCase> repositoryProvider,
            Provider<OrderApi> settingsProvider) {
        this.utilsProvider = utilsProvider;
        this.walletProvider = walletProvider;
        this.repositoryProvider = repositoryProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final Object get() {
        // Constructs a new view model per call, in the constructor's order: network helper, order
        // repository owner, basket use case, order API.
        return new SingleOrderStandardPurchaseViewModel(utilsProvider.get(), walletProvider.get(), repositoryProvider.get(), settingsProvider.get());
    }
}
