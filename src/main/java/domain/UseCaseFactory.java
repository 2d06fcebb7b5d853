/*
 * Supplies one of five objects chosen by index, each built new on every get() around the object
 * the owner provider yields. Every case reads owner, so owner must be a Provider for any index.
 */
package domain;

import app.order.inject.OrderRepositoryOwner;
import categoryrepository.CategoryRepository;
import javax.inject.Provider;
import login.LoginSession;
import order.OrderRepository;
import plususecase.PlusActivateUseCase;
import emailauth.LoginRepository;
import repository.ProfileRepository;
import usecase.FaqUseCase;
import usecase.RootCategoryUseCase;

/**
 * Builds, by index: the root-category use case, the login session, the order repository owner, the FAQ
 * use case or the Plus activation use case.
 */
public final class UseCaseFactory implements Provider {
    // A provider of what the built object takes, or a module for the module's own binding.
    public final Object owner;
    // Selects what get() builds.
    public final int index;

    public UseCaseFactory(Object owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    /**
     * The cast fails with ClassCastException when owner is a module rather than a Provider.
     */
    private Object dependency() {
        return ((Provider) owner).get();
    }

    @Override
    public Object get() {
        switch (index) {
            case 0:
                return new RootCategoryUseCase((CategoryRepository) dependency());
            case 1:
                return new LoginSession((LoginRepository) dependency());
            case 2:
                return new OrderRepositoryOwner((OrderRepository) dependency());
            case 3:
                return new FaqUseCase((ProfileRepository) dependency());
            // Index 4 and any other unlisted value, negative ones included, build the Plus
            // activation use case.
            default:
                return new PlusActivateUseCase((ProfileRepository) dependency());
        }
    }
}
