/*
 * Creates a new SearchViewModel on every get call from five typed providers held since
 * construction. Each provider is queried only inside get, left to right in field order, and its
 * result is passed to the view model constructor by position. The argument order here must
 * therefore match that constructor's parameters.
 */
package uz.asaxiy.market.ui.home.search;

import app.network.api.ApiService;
import basket.BasketUseCase;
import product.SingleProductUseCase;
import productlist.ProductListUseCase;
import uz.asaxiy.utill.NetworkHelper;

public final class SearchViewModelProvider implements javax.inject.Provider {

    public final javax.inject.Provider<ProductListUseCase> categoryProvider;
    public final javax.inject.Provider<SingleProductUseCase> cartProvider;
    public final javax.inject.Provider<BasketUseCase> productRepositoryProvider;
    public final javax.inject.Provider<ApiService> priceProvider;
    public final javax.inject.Provider<NetworkHelper> utilsProvider;

    public SearchViewModelProvider(
            javax.inject.Provider<ProductListUseCase> categoryProvider,
            javax.inject.Provider<SingleProductUseCase> cartProvider,
            javax.inject.Provider<BasketUseCase> productRepositoryProvider,
            javax.inject.Provider<ApiService> priceProvider,
            javax.inject.Provider<NetworkHelper> utilsProvider
    ) {
        // Stored without checks, so a null provider fails only when get runs.
        this.categoryProvider = categoryProvider;
        this.cartProvider = cartProvider;
        this.productRepositoryProvider = productRepositoryProvider;
        this.priceProvider = priceProvider;
        this.utilsProvider = utilsProvider;
    }

    @Override
    public Object get() {
        return new SearchViewModel(
                categoryProvider.get(), cartProvider.get(), productRepositoryProvider.get(), priceProvider.get(), utilsProvider.get()
        );
    }
}
