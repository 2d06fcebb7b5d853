/*
 * Builds one of two view models on demand from four injected providers, and a selector fixed at
 * construction picks which one. The same four provider slots feed both branches, so what each slot
 * must supply depends on the selector. For 0 they yield a SingleProductUseCase, a BasketUseCase,
 * an ApiService and a NetworkHelper. For any other value they yield a NetworkHelper, a
 * NetworkStatusManager, an OrderRepositoryOwner and an OrderApi.
 */
package uz.asaxiy.market.ui.home.product;

import app.network.api.ApiService;
import basket.BasketUseCase;
import product.SingleProductUseCase;
import app.order.inject.OrderRepositoryOwner;
import order.OrderApi;
import uz.asaxiy.market.ui.profile.orders.standard.StandardPurchaseOrderViewModel;
import uz.asaxiy.market.utils.NetworkStatusManager;
import uz.asaxiy.utill.NetworkHelper;

public final class HomeProductViewModelProvider implements javax.inject.Provider {

    /**
     * The providers are untyped so that one class can serve both branches; the casts in get throw
     * ClassCastException if a slot supplies the wrong type for the chosen selector.
     */
    public final javax.inject.Provider firstProvider;
    public final javax.inject.Provider secondProvider;
    public final javax.inject.Provider thirdProvider;
    public final javax.inject.Provider fourthProvider;
    // 0 builds the home product list view model, any other value the standard purchase order one
    public final int selector;

    public HomeProductViewModelProvider(javax.inject.Provider firstProvider, javax.inject.Provider secondProvider, javax.inject.Provider thirdProvider, javax.inject.Provider fourthProvider, int selector) {
        this.selector = selector;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    @Override
    public Object get() {
        // Each call pulls fresh values from the providers in slot order and returns a new view
        // model. Any selector other than 0, negatives included, falls to the default branch.
        switch (selector) {

            default: {
                NetworkHelper utilsProvider = (NetworkHelper) firstProvider.get();
                NetworkStatusManager networkStatusProvider = (NetworkStatusManager) secondProvider.get();
                OrderRepositoryOwner orderRepository = (OrderRepositoryOwner) thirdProvider.get();
                OrderApi orderService = (OrderApi) fourthProvider.get();
                return new StandardPurchaseOrderViewModel(utilsProvider, networkStatusProvider, orderRepository, orderService);
            }

            case 0: {
                SingleProductUseCase cartProvider = (SingleProductUseCase) firstProvider.get();
                BasketUseCase productRepositoryProvider = (BasketUseCase) secondProvider.get();
                ApiService priceProvider = (ApiService) thirdProvider.get();
                NetworkHelper utilsProvider = (NetworkHelper) fourthProvider.get();
                return new HomeProductListViewModel(cartProvider, productRepositoryProvider, priceProvider, utilsProvider);
            }
        }
    }
}
