/*
 * Supplies one of six objects by index, each constructed new on every get() around what the owner
 * provider yields. Use cases and view models alike come out as plain instances, none cached.
 */
package interactor;

import basket.BasketUseCase;
import cards.BindCardUseCase;
import javax.inject.Provider;
import nl.SingleProductRepository;
import product.SingleProductUseCase;
import product.api.SingleProductApi;
import repository.ProfileRepository;
import usecase.CouponUseCase;
import usecase.EditProfileUseCase;
import uz.asaxiy.data.basket.repository.BasketRepository;
import uz.asaxiy.market.ui.home.single_product.comment.CommentViewModel;
import uz.asaxiy.market.ui.profile.coupon.CouponViewModel;

/**
 * Builds, by index: the basket, profile and bind-card use cases, the product use case, the comment view
 * model or the coupon view model.
 */
public final class InteractorFactory implements Provider {
    // A provider of what the built object takes, or a module for the module's own binding.
    public final Object owner;
    // Selects what get() builds.
    public final int index;

    public InteractorFactory(Object owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    /**
     * Every case reads owner through this cast, so owner must be a Provider whose value matches
     * the case's constructor type, or get() throws ClassCastException.
     */
    private Object dependency() {
        return ((Provider) owner).get();
    }

    @Override
    public Object get() {
        switch (index) {
            case 0:
                return new BasketUseCase((BasketRepository) dependency());
            case 1:
                return new EditProfileUseCase((ProfileRepository) dependency());
            case 2:
                return new BindCardUseCase((ProfileRepository) dependency());
            case 3:
                return new SingleProductUseCase((SingleProductRepository) dependency());
            case 4:
                return new CommentViewModel((SingleProductApi) dependency());
            // Index 5 and any other unlisted value, negative ones included, build a
            // CouponViewModel.
            default:
                return new CouponViewModel((CouponUseCase) dependency());
        }
    }
}
