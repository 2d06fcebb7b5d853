/*
 * Supplies a new ProductListByCategoryViewModel each time get is called, built from eight typed
 * providers passed in at construction. The providers are kept as they are and only asked for their
 * values inside get. So every view model receives whatever the providers return at that moment,
 * not values captured when this object was made.
 */
package uz.asaxiy.market.ui.home.products_by_category;

import app.network.api.ApiService;
import basket.BasketUseCase;
import product.SingleProductUseCase;
import productlist.ProductListUseCase;
import usecase.SubCategoryUseCase;
import util.UtilUseCase;
import uz.asaxiy.market.utils.NetworkStatusManager;
import uz.asaxiy.utill.NetworkHelper;

public final class ProductsByCategoryViewModelProvider implements javax.inject.Provider {

    public final javax.inject.Provider<ProductListUseCase> categoryProvider;
    public final javax.inject.Provider<SingleProductUseCase> cartProvider;
    public final javax.inject.Provider<BasketUseCase> productRepositoryProvider;
    public final javax.inject.Provider<ApiService> priceProvider;
    public final javax.inject.Provider<UtilUseCase> sortProvider;
    public final javax.inject.Provider<NetworkHelper> utilsProvider;
    public final javax.inject.Provider<NetworkStatusManager> networkStatusProvider;
    public final javax.inject.Provider<SubCategoryUseCase> filterProvider;

    /**
     * Each argument is stored unchanged in the field of the same name with no null checks, so a
     * null provider only shows up as a NullPointerException when get runs.
     */
    public ProductsByCategoryViewModelProvider(
            javax.inject.Provider<ProductListUseCase> categoryProvider,
            javax.inject.Provider<SingleProductUseCase> cartProvider,
            javax.inject.Provider<BasketUseCase> productRepositoryProvider,
            javax.inject.Provider<ApiService> priceProvider,
            javax.inject.Provider<UtilUseCase> sortProvider,
            javax.inject.Provider<NetworkHelper> utilsProvider,
            javax.inject.Provider<NetworkStatusManager> networkStatusProvider,
            javax.inject.Provider<SubCategoryUseCase> filterProvider
    ) {
        this.categoryProvider = categoryProvider;
        this.cartProvider = cartProvider;
        this.productRepositoryProvider = productRepositoryProvider;
        this.priceProvider = priceProvider;
        this.sortProvider = sortProvider;
        this.utilsProvider = utilsProvider;
        this.networkStatusProvider = networkStatusProvider;
        this.filterProvider = filterProvider;
    }

    @Override
    public Object get() {
        // Java evaluates arguments left to right, so the providers are queried in field order and
        // their results are passed to the constructor by position. Reordering these lines changes
        // which dependency lands in which parameter.
        return new ProductListByCategoryViewModel(
                categoryProvider.get(),
                cartProvider.get(),
                productRepositoryProvider.get(),
                priceProvider.get(),
                sortProvider.get(),
                utilsProvider.get(),
                networkStatusProvider.get(),
                filterProvider.get()
        );
    }
}
