package uz.asaxiy.market.ui.profile.orders.standard.single;

import of.a_2;

import app.order.inject.OrderRepositoryOwner;

import basket.BasketUseCase;

import uz.asaxiy.utill.NetworkHelper;

import order.OrderApi;

/**
 * Builds a new SingleOrderStandardPurchaseViewModel on each get(); the field names do not match
 * the types they provide.
 */
public final class SingleOrderStandardPurchaseFactory implements a_2 {
    public final a_2<NetworkHelper> utilsProvider;

    public final a_2<OrderRepositoryOwner> walletProvider;

    public final a_2<BasketUseCase> repositoryProvider;

    public final a_2<OrderApi> settingsProvider;

    public SingleOrderStandardPurchaseFactory(a_2<NetworkHelper> utilsProvider,
            a_2<OrderRepositoryOwner> walletProvider,
            a_2<BasketUseCase> repositoryProvider,
            a_2<OrderApi> settingsProvider) {
        this.utilsProvider = utilsProvider;
        this.walletProvider = walletProvider;
        this.repositoryProvider = repositoryProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final Object get() {
        // Arguments are passed positionally and must match the view model constructor order.
        return new SingleOrderStandardPurchaseViewModel(utilsProvider.get(), walletProvider.get(), repositoryProvider.get(), settingsProvider.get());
    }
}
