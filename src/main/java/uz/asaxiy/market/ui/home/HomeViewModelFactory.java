package uz.asaxiy.market.ui.home;

import basket.BasketUseCase;
import home.HomeUseCase;
import home.StoryUseCase;
import product.SingleProductUseCase;
import uz.asaxiy.market.utils.NetworkStatusManager;
import uz.asaxiy.utill.NetworkHelper;

/**
 * Builds HomeViewModel from six providers; field names do not match their types, so go by the
 * generic type when rewiring.
 */
public final class HomeViewModelFactory implements of.a_2 {
    public final of.a_2<NetworkHelper> helperProvider;
    public final of.a_2<NetworkStatusManager> networkStatusProvider;
    public final of.a_2<HomeUseCase> repositoryProvider;
    public final of.a_2<SingleProductUseCase> dataProvider;
    public final of.a_2<BasketUseCase> mapperProvider;
    public final of.a_2<StoryUseCase> sessionProvider;

    public HomeViewModelFactory(of.a_2<NetworkHelper> helperProvider, of.a_2<NetworkStatusManager> networkStatusProvider, of.a_2<HomeUseCase> repositoryProvider, of.a_2<SingleProductUseCase> dataProvider, of.a_2<BasketUseCase> mapperProvider, of.a_2<StoryUseCase> sessionProvider) {
        this.helperProvider = helperProvider;
        this.networkStatusProvider = networkStatusProvider;
        this.repositoryProvider = repositoryProvider;
        this.dataProvider = dataProvider;
        this.mapperProvider = mapperProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public Object get() {
        // Each get call fetches a fresh dependency per view model; the order here must match the
        // HomeViewModel constructor parameters.
        NetworkHelper networkHelper = helperProvider.get();
        NetworkStatusManager networkStatusManager = networkStatusProvider.get();
        HomeUseCase homeUseCase = repositoryProvider.get();
        SingleProductUseCase singleProductUseCase = dataProvider.get();
        BasketUseCase basketUseCase = mapperProvider.get();
        StoryUseCase storyUseCase = sessionProvider.get();
        return new HomeViewModel(networkHelper, networkStatusManager, homeUseCase, singleProductUseCase, basketUseCase, storyUseCase);

    }


}
