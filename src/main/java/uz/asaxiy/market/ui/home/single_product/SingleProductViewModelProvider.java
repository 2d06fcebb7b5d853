/*
 * Creates a SingleProductViewModel on each get call from seven typed providers stored at
 * construction. The providers are passed to the view model constructor in declaration order. Each
 * is queried only when get runs, so every new view model gets the values the providers yield at
 * that time.
 */
package uz.asaxiy.market.ui.home.single_product;

import basket.BasketUseCase;
import basket.OneClickUseCase;
import singleproduct.LastWatchedProductRepository;
import product.SingleProductUseCase;
import murobaha.MurobahaUseCase;
import uz.asaxiy.market.utils.NetworkStatusManager;
import uz.asaxiy.utill.NetworkHelper;

public final class SingleProductViewModelProvider implements javax.inject.Provider {

    public final javax.inject.Provider<NetworkHelper> utilsProvider;
    public final javax.inject.Provider<NetworkStatusManager> networkStatusProvider;
    public final javax.inject.Provider<SingleProductUseCase> cartProvider;
    /**
     * Go by the generic types rather than the field names. userProvider supplies the
     * MurobahaUseCase, reviewProvider the OneClickUseCase and priceProvider the
     * LastWatchedProductRepository.
     */
    public final javax.inject.Provider<MurobahaUseCase> userProvider;
    public final javax.inject.Provider<BasketUseCase> productRepositoryProvider;
    public final javax.inject.Provider<OneClickUseCase> reviewProvider;
    public final javax.inject.Provider<LastWatchedProductRepository> priceProvider;

    public SingleProductViewModelProvider(
            javax.inject.Provider<NetworkHelper> utilsProvider,
            javax.inject.Provider<NetworkStatusManager> networkStatusProvider,
            javax.inject.Provider<SingleProductUseCase> cartProvider,
            javax.inject.Provider<MurobahaUseCase> userProvider,
            javax.inject.Provider<BasketUseCase> productRepositoryProvider,
            javax.inject.Provider<OneClickUseCase> reviewProvider,
            javax.inject.Provider<LastWatchedProductRepository> priceProvider
    ) {
        this.utilsProvider = utilsProvider;
        this.networkStatusProvider = networkStatusProvider;
        this.cartProvider = cartProvider;
        this.userProvider = userProvider;
        this.productRepositoryProvider = productRepositoryProvider;
        this.reviewProvider = reviewProvider;
        this.priceProvider = priceProvider;
    }

    @Override
    public Object get() {
        // Arguments are evaluated left to right and matched by position, so this order is what
        // pairs each dependency with its constructor parameter. If one provider throws, the
        // providers after it are never asked.
        return new SingleProductViewModel(
                utilsProvider.get(), 
                networkStatusProvider.get(), 
                cartProvider.get(),
                userProvider.get(),
                productRepositoryProvider.get(),
                reviewProvider.get(),
                priceProvider.get()
        );
    }
}
