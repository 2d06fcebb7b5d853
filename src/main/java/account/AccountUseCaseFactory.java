/*
 * Serves three use cases from one Provider class. get() reads index, asks owner for the repository
 * that use case needs and builds it. Nothing is cached, so every get() call asks owner again and
 * returns a new object.
 */
package account;

import javax.inject.Provider;
import login.LoginVerification;
import plususecase.PriceListUseCase;
import profile.FillBalanceUseCase;
import emailauth.LoginRepository;
import repository.ProfileRepository;

/**
 * Builds, by index: the login verification, the balance top-up use case or the Plus price list use case.
 */
public final class AccountUseCaseFactory implements Provider {
    // A provider of what the built object takes, or a module for the module's own binding.
    public final Object owner;
    // Selects what get() builds.
    public final int index;

    public AccountUseCaseFactory(Object owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    private Object dependency() {
        return ((Provider) owner).get();
    }

    @Override
    public Object get() {
        // Only 0 and 1 are matched exactly; any other index, 2 or -1 alike, builds the price list
        // use case.
        switch (index) {
            case 0:
                return new LoginVerification((LoginRepository) dependency());
            case 1:
                return new FillBalanceUseCase((ProfileRepository) dependency());
            default:
                return new PriceListUseCase((ProfileRepository) dependency());
        }
    }
}
