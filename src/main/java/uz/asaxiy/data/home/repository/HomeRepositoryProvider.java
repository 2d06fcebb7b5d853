/*
 * Creates one of three objects per get() call, picked by index: a home repository, a profile
 * repository implementation, or an installment levels view model. Both wrapped providers are read
 * once per call, first then second. Their results are cast to the chosen class's two constructor
 * arguments, so the pair wired in must match the index.
 */
package uz.asaxiy.data.home.repository;

import category.CategoryApi;
import app.basket.dao.BasketDao;
import murobaha.MurobahaUseCase;
import app.network.api.ApiService;
import javax.inject.Provider;
import app.api.ProfileApi;
import uz.asaxiy.data.profile.repository.ProfileRepositoryImp;
import uz.asaxiy.market.ui.profile.installment_level.InstallmentLevelsViewModel;
import uz.asaxiy.utill.NetworkHelper;

public final class HomeRepositoryProvider implements Provider {
    // Selects which instance get() creates.
    public final int index;
    /**
     * Supplies the first constructor argument: ApiService for index 0, ProfileApi for 1, and
     * NetworkHelper otherwise.
     */
    public final Provider firstProvider;
    /**
     * Supplies the second argument: CategoryApi, BasketDao or MurobahaUseCase, in the same order.
     */
    public final Provider secondProvider;

    @Override
    public final Object get() {
        switch (index) {
            case 0: {
                ApiService apiService = (ApiService) firstProvider.get();
                CategoryApi categoryApi = (CategoryApi) secondProvider.get();
                return new HomeRepositoryImp(apiService, categoryApi);
            }
            case 1: {
                ProfileApi profileApi = (ProfileApi) firstProvider.get();
                BasketDao basketDao = (BasketDao) secondProvider.get();
                return new ProfileRepositoryImp(profileApi, basketDao);
            }
            // Every index besides 0 and 1 lands here.
            default: {
                NetworkHelper networkHelper = (NetworkHelper) firstProvider.get();
                MurobahaUseCase mu = (MurobahaUseCase) secondProvider.get();
                return new InstallmentLevelsViewModel(networkHelper, mu);
            }
        }
    }

    public HomeRepositoryProvider(Provider firstProvider, Provider secondProvider, int index) {
        this.index = index;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }
}
