/*
 * Builds the basket view model for index 0, or the category view model for any other index,
 * pulling three dependencies from the wrapped providers on every get(). The providers play
 * different roles per branch. For index 0 they give NetworkHelper, BasketUseCase and
 * MurobahaUseCase. Otherwise they give RootCategoryUseCase, NetworkHelper and
 * NetworkStatusManager, so NetworkHelper comes from the first provider in one case and the second
 * in the other.
 */
package uz.asaxiy.market.ui.basket;

import basket.BasketUseCase;
import murobaha.MurobahaUseCase;
import javax.inject.Provider;
import usecase.RootCategoryUseCase;
import uz.asaxiy.market.ui.categories.CategoryViewModel;
import uz.asaxiy.market.utils.NetworkStatusManager;
import uz.asaxiy.utill.NetworkHelper;

public final class BasketViewModelProvider implements Provider {
    // Selects which instance get() creates.
    public final int index;
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;

    @Override
    public final Object get() {
        switch (index) {
            case 0: {
                NetworkHelper networkHelper = (NetworkHelper) firstProvider.get();
                BasketUseCase buc = (BasketUseCase) secondProvider.get();
                MurobahaUseCase mp = (MurobahaUseCase) thirdProvider.get();
                return new BasketViewModel(networkHelper, buc, mp);
            }
            // Reached for every index except 0.
            default: {
                RootCategoryUseCase rcu = (RootCategoryUseCase) firstProvider.get();
                NetworkHelper networkHelper = (NetworkHelper) secondProvider.get();
                NetworkStatusManager nsm = (NetworkStatusManager) thirdProvider.get();
                return new CategoryViewModel(rcu, networkHelper, nsm);
            }
        }
    }

    public BasketViewModelProvider(Provider firstProvider, Provider secondProvider, Provider thirdProvider, int index) {
        this.index = index;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }
}
