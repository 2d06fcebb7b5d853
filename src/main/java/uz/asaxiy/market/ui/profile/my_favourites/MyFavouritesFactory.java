/*
 * Builds a FavouriteListViewModel on demand from four injected providers. No dependency is
 * resolved until get() is called, and each call then resolves all four.
 */
package uz.asaxiy.market.ui.profile.my_favourites;

import javax.inject.Provider;

import uz.asaxiy.utill.NetworkHelper;

import product.SingleProductUseCase;

import basket.BasketUseCase;

import app.api.ProfileApi;

public final class MyFavouritesFactory implements Provider {
    public final Provider<NetworkHelper> utilsProvider;

    public final Provider<SingleProductUseCase> repositoryProvider;

    /**
     * Despite its name, this supplies the BasketUseCase, which is passed third to the view model.
     */
    public final Provider<BasketUseCase> mapperProvider;

    public final Provider<ProfileApi> apiProvider;

    public MyFavouritesFactory(Provider<NetworkHelper> utilsProvider,
            Provider<SingleProductUseCase> repositoryProvider,
            Provider<BasketUseCase> mapperProvider, Provider<ProfileApi> apiProvider) {
        this.utilsProvider = utilsProvider;
        this.repositoryProvider = repositoryProvider;
        this.mapperProvider = mapperProvider;
        this.apiProvider = apiProvider;
    }

    @Override
    public final Object get() {
        // Each call asks every provider for a value and constructs a new view model, in the
        // constructor's order: network helper, product use case, basket use case, profile API.
        // Whether those dependencies are shared depends on how the providers are scoped.
        return new FavouriteListViewModel(utilsProvider.get(), repositoryProvider.get(),
                mapperProvider.get(), apiProvider.get());
    }
}
