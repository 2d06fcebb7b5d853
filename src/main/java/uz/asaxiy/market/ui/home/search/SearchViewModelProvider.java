package uz.asaxiy.market.ui.home.search;

import app.network.api.ApiService;
import basket.BasketUseCase;
import catalog.SingleProductUseCase;
import productlist.ProductListUseCase;
import uz.asaxiy.utill.NetworkHelper;

/**
 * Builds a new search view model on each get call from the five providers.
 */
public final class SearchViewModelProvider implements of.a_2 {

    public final of.a_2<ProductListUseCase> categoryProvider;
    public final of.a_2<SingleProductUseCase> cartProvider;
    public final of.a_2<BasketUseCase> productRepositoryProvider;
    public final of.a_2<ApiService> priceProvider;
    public final of.a_2<NetworkHelper> utilsProvider;

    public SearchViewModelProvider(
            of.a_2<ProductListUseCase> categoryProvider,
            of.a_2<SingleProductUseCase> cartProvider,
            of.a_2<BasketUseCase> productRepositoryProvider,
            of.a_2<ApiService> priceProvider,
            of.a_2<NetworkHelper> utilsProvider
    ) {
        this.categoryProvider = categoryProvider;
        this.cartProvider = cartProvider;
        this.productRepositoryProvider = productRepositoryProvider;
        this.priceProvider = priceProvider;
        this.utilsProvider = utilsProvider;
    }

    @Override
    public Object get() {
        // The arguments follow the constructor order of the search view model; changing one means
        // changing both.
        return new SearchViewModel(
                categoryProvider.get(), cartProvider.get(), productRepositoryProvider.get(), priceProvider.get(), utilsProvider.get()
        );
    }
}
