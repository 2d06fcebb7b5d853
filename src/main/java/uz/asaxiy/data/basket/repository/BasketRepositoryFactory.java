/*
 * A Provider that builds one of three objects by index from two providers, a new one on each
 * get(). What each provider must supply depends on the index, and the order flips: NetworkHelper
 * comes from secondProvider for the sub-category view model but from firstProvider for the
 * installment one.
 */
package uz.asaxiy.data.basket.repository;

import app.basket.dao.BasketDao;
import basket.BasketApi;
import javax.inject.Provider;
import murobaha.MurobahaUseCase;
import usecase.SubCategoryUseCase;
import uz.asaxiy.market.ui.categories.SubCategoryViewModel;
import uz.asaxiy.market.ui.home.single_product.InstallmentViewModel;
import uz.asaxiy.utill.NetworkHelper;

/**
 * Two-provider factory: the basket repository (0), the sub-category view model (1) or the installment
 * view model (2).
 */
public final class BasketRepositoryFactory implements Provider {
    public final Provider firstProvider;
    public final Provider secondProvider;
    // Selects what get() builds.
    public final int index;

    public BasketRepositoryFactory(Provider firstProvider, Provider secondProvider, int index) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.index = index;
    }

    @Override
    public Object get() {
        switch (index) {
            case 0:
                return new BasketRepository((BasketDao) firstProvider.get(), (BasketApi) secondProvider.get());
            case 1:
                return new SubCategoryViewModel((SubCategoryUseCase) firstProvider.get(), (NetworkHelper) secondProvider.get());
            default:
                // Index 2 and every other unmatched index land here, so firstProvider must give a
                // NetworkHelper and secondProvider a MurobahaUseCase.
                return new InstallmentViewModel((NetworkHelper) firstProvider.get(), (MurobahaUseCase) secondProvider.get());
        }
    }
}
