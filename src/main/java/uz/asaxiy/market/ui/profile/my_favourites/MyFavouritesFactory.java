package uz.asaxiy.market.ui.profile.my_favourites;

import of.a_2;

import uz.asaxiy.utill.NetworkHelper;

import product.SingleProductUseCase;

import basket.BasketUseCase;

import app.api.ProfileApi;

/**
 * Builds a new FavouriteListViewModel on every get() call; each dependency is resolved from its
 * provider at that moment, not when the factory is built.
 */
public final class MyFavouritesFactory implements a_2 {
    public final a_2<NetworkHelper> utilsProvider;

    public final a_2<SingleProductUseCase> repositoryProvider;

    public final a_2<BasketUseCase> mapperProvider;

    public final a_2<ProfileApi> apiProvider;

    public MyFavouritesFactory(a_2<NetworkHelper> utilsProvider,
            a_2<SingleProductUseCase> repositoryProvider,
            a_2<BasketUseCase> mapperProvider, a_2<ProfileApi> apiProvider) {
        this.utilsProvider = utilsProvider;
        this.repositoryProvider = repositoryProvider;
        this.mapperProvider = mapperProvider;
        this.apiProvider = apiProvider;
    }

    @Override
    public final Object get() {
        // Argument order must match the view model constructor; the field names do not describe
        // what each provider supplies.
        return new FavouriteListViewModel(utilsProvider.get(), repositoryProvider.get(),
                mapperProvider.get(), apiProvider.get());
    }
}
