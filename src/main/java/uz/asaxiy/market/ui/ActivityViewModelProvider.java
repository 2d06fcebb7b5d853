/*
 * Creates a view model on each get() call from three wrapped providers, read first, second, third.
 * Index 0 yields an ActivityViewModel from the basket, FcmUseCase and util use cases. Every other
 * index yields an EditProfileViewModel from a network helper, the edit-profile use case and the
 * murobaha use case. The providers' output types must match the index, because their results are
 * cast unchecked.
 */
package uz.asaxiy.market.ui;

import basket.BasketUseCase;
import murobaha.MurobahaUseCase;
import javax.inject.Provider;
import usecase.EditProfileUseCase;
import usecase.FcmUseCase;
import util.UtilUseCase;
import uz.asaxiy.market.ui.profile.edit.EditProfileViewModel;
import uz.asaxiy.utill.NetworkHelper;

public final class ActivityViewModelProvider implements Provider {
    // Selects which instance get() creates.
    public final int index;
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;

    @Override
    public final Object get() {
        switch (index) {
            case 0: {
                BasketUseCase buc = (BasketUseCase) firstProvider.get();
                FcmUseCase fuc = (FcmUseCase) secondProvider.get();
                UtilUseCase uuc = (UtilUseCase) thirdProvider.get();
                return new ActivityViewModel(buc, fuc, uuc);
            }
            // Reached for any index except 0.
            default: {
                NetworkHelper networkHelper = (NetworkHelper) firstProvider.get();
                EditProfileUseCase epu = (EditProfileUseCase) secondProvider.get();
                MurobahaUseCase mu = (MurobahaUseCase) thirdProvider.get();
                return new EditProfileViewModel(networkHelper, epu, mu);
            }
        }
    }

    public ActivityViewModelProvider(Provider firstProvider, Provider secondProvider, Provider thirdProvider, int index) {
        this.index = index;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }
}
