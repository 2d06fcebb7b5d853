/*
 * Builds a HomeViewModel by taking one instance from each of six injected providers and passing
 * them to its constructor in a fixed order: network helper, network status manager, then the home,
 * single-product, basket and story use cases. The providers are asked on each get call, not at
 * construction, so every HomeViewModel receives whatever instances the providers return at that
 * moment.
 */
package uz.asaxiy.market.ui.home;

import basket.BasketUseCase;
import home.HomeUseCase;
import home.StoryUseCase;
import product.SingleProductUseCase;
import uz.asaxiy.market.utils.NetworkStatusManager;
import uz.asaxiy.utill.NetworkHelper;

public final class HomeViewModelFactory implements javax.inject.Provider {
    public final javax.inject.Provider<NetworkHelper> helperProvider;
    public final javax.inject.Provider<NetworkStatusManager> networkStatusProvider;
    public final javax.inject.Provider<HomeUseCase> repositoryProvider;
    public final javax.inject.Provider<SingleProductUseCase> dataProvider;
    public final javax.inject.Provider<BasketUseCase> mapperProvider;
    public final javax.inject.Provider<StoryUseCase> sessionProvider;

    public HomeViewModelFactory(javax.inject.Provider<NetworkHelper> helperProvider, javax.inject.Provider<NetworkStatusManager> networkStatusProvider, javax.inject.Provider<HomeUseCase> repositoryProvider, javax.inject.Provider<SingleProductUseCase> dataProvider, javax.inject.Provider<BasketUseCase> mapperProvider, javax.inject.Provider<StoryUseCase> sessionProvider) {
        this.helperProvider = helperProvider;
        this.networkStatusProvider = networkStatusProvider;
        this.repositoryProvider = repositoryProvider;
        this.dataProvider = dataProvider;
        this.mapperProvider = mapperProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public Object get() {
        NetworkHelper networkHelper = helperProvider.get();
        NetworkStatusManager networkStatusManager = networkStatusProvider.get();
        HomeUseCase homeUseCase = repositoryProvider.get();
        SingleProductUseCase singleProductUseCase = dataProvider.get();
        BasketUseCase basketUseCase = mapperProvider.get();
        StoryUseCase storyUseCase = sessionProvider.get();
        // The six values are fetched in the order of the constructor's parameters. To add a
        // dependency, change the constructor, a field and this call together so the positions stay
        // aligned.
        return new HomeViewModel(networkHelper, networkStatusManager, homeUseCase, singleProductUseCase, basketUseCase, storyUseCase);

    }


}
