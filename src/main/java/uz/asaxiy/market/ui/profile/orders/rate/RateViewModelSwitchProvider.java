package uz.asaxiy.market.ui.profile.orders.rate;

import of.a_2;

import app.order.inject.OrderRepositoryHolder;

import product.SingleProductUseCase;

import login.LoginPasscode;
import login.LoginSession;

import uz.asaxiy.market.ui.start.verify.VerificationViewModel;

import uz.asaxiy.utill.NetworkHelper;

import usecase.EditProfileUseCase;

// Shared provider: the id selects which view model gets built
public final class RateViewModelSwitchProvider implements a_2 {
    /**
     * 0 builds RateProductReviewViewModel; every other value builds VerificationViewModel.
     */
    public final int $id;

    public final a_2 firstProvider;

    public final a_2 secondProvider;

    public final a_2 thirdProvider;

    public final a_2 fourthProvider;

    public RateViewModelSwitchProvider(a_2 firstProvider,
            a_2 secondProvider, a_2 thirdProvider, a_2 fourthProvider, int $id) {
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
