package uz.asaxiy.market.ui.home.single_product;

import basket.BasketUseCase;
import basket.OneClickUseCase;
import catalog.LastWatchedProductRepository;
import catalog.SingleProductUseCase;
import murobaha.MurobahaUseCase;
import uz.asaxiy.market.utils.NetworkStatusManager;
import uz.asaxiy.utill.NetworkHelper;

/**
 * Builds a new single product view model on each get call from seven providers.
 */
public final class SingleProductViewModelProvider implements of.a_2 {

    public final of.a_2<NetworkHelper> utilsProvider;
    public final of.a_2<NetworkStatusManager> networkStatusProvider;
    public final of.a_2<SingleProductUseCase> cartProvider;
    public final of.a_2<MurobahaUseCase> userProvider;
    public final of.a_2<BasketUseCase> productRepositoryProvider;
    public final of.a_2<OneClickUseCase> reviewProvider;
    public final of.a_2<LastWatchedProductRepository> priceProvider;

    public SingleProductViewModelProvider(
            of.a_2<NetworkHelper> utilsProvider,
            of.a_2<NetworkStatusManager> networkStatusProvider,
            of.a_2<SingleProductUseCase> cartProvider,
            of.a_2<MurobahaUseCase> userProvider,
            of.a_2<BasketUseCase> productRepositoryProvider,
            of.a_2<OneClickUseCase> reviewProvider,
            of.a_2<LastWatchedProductRepository> priceProvider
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
        // The arguments must stay in the constructor order; the field names do not match the types
        // they hold, so go by the generic type when changing them.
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
