package uz.asaxiy.market.ui.home.products_by_category;

import app.network.api.ApiService;
import basket.BasketUseCase;
import catalog.SingleProductUseCase;
import productlist.ProductListUseCase;
import productlist.UtilUseCase;
import subcategory.SubCategoryUseCase;
import uz.asaxiy.market.utils.NetworkStatusManager;
import uz.asaxiy.utill.NetworkHelper;

/**
 * Every get call asks each of the eight providers for a value and passes them on in constructor
 * order, so a fresh view model is built each time.
 */
public final class ProductsByCategoryViewModelProvider implements of.a_2 {

    public final of.a_2<ProductListUseCase> categoryProvider;
    public final of.a_2<SingleProductUseCase> cartProvider;
    public final of.a_2<BasketUseCase> productRepositoryProvider;
    public final of.a_2<ApiService> priceProvider;
    public final of.a_2<UtilUseCase> sortProvider;
    public final of.a_2<NetworkHelper> utilsProvider;
    public final of.a_2<NetworkStatusManager> networkStatusProvider;
    public final of.a_2<SubCategoryUseCase> filterProvider;

    public ProductsByCategoryViewModelProvider(
            of.a_2<ProductListUseCase> categoryProvider,
            of.a_2<SingleProductUseCase> cartProvider,
            of.a_2<BasketUseCase> productRepositoryProvider,
            of.a_2<ApiService> priceProvider,
            of.a_2<UtilUseCase> sortProvider,
            of.a_2<NetworkHelper> utilsProvider,
            of.a_2<NetworkStatusManager> networkStatusProvider,
            of.a_2<SubCategoryUseCase> filterProvider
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
        // The arguments must stay in the order the view model constructor declares; several share
        // no type check beyond the generic parameter, so a swap could compile and still pass the
        // wrong dependency.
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
