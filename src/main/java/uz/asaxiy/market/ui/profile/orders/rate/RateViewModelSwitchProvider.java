package uz.asaxiy.market.ui.profile.orders.rate;

import javax.inject.Provider;

import app.order.inject.OrderRepositoryHolder;

import product.SingleProductUseCase;

import login.LoginPasscode;
import login.LoginSession;

import uz.asaxiy.market.ui.start.verify.VerificationViewModel;

import uz.asaxiy.utill.NetworkHelper;

import usecase.EditProfileUseCase;

// Shared provider: the id selects which view model gets built
public final class RateViewModelSwitchProvider implements Provider {
    /**
     * 0 builds RateProductReviewViewModel; every other value builds VerificationViewModel.
     */
    public final int $id;

    public final Provider firstProvider;

    public final Provider secondProvider;

    public final Provider thirdProvider;

    public final Provider fourthProvider;

    public RateViewModelSwitchProvider(Provider firstProvider,
            Provider secondProvider, Provider thirdProvider, Provider fourthProvider, int $id) {
        this.$id = $id;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    @Override
    public final Object get() {
        // The providers hold different types per id (NetworkHelper comes first for 0 but third
        // otherwise), so a mismatched id and provider set fails in the casts.
        switch ($id) {
            case 0:

                return new RateProductReviewViewModel((NetworkHelper) firstProvider.get(), (SingleProductUseCase) secondProvider.get(), (OrderRepositoryHolder) thirdProvider.get(), (EditProfileUseCase) fourthProvider.get());
            default:

                // Any id other than 0 lands here, so a mistyped id gives the verification view
                // model without an error.
                return new VerificationViewModel((LoginSession) firstProvider.get(), (LoginPasscode) secondProvider.get(), (NetworkHelper) thirdProvider.get(), (EditProfileUseCase) fourthProvider.get());
        }
    }
}
