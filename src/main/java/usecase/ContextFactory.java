/*
 * A javax.inject Provider whose get() builds one of six objects, chosen by index, from what owner
 * supplies. For indexes 0 to 4, owner must be a Provider returning the matching repository, and
 * every get() builds a new use case around a freshly obtained dependency. Any other index treats
 * owner as the ApplicationModule and returns its context.
 */
package usecase;

import home.HomeUseCase;
import homerepository.HomeRepository;
import javax.inject.Provider;
import login.LoginRecovery;
import plususecase.UnsubscribeUseCase;
import emailauth.LoginRepository;
import repository.ProfileRepository;
import uz.asaxiy.market.di.module.ApplicationModule;

/**
 * Builds, by index: the home, registration, app-version, address and unsubscribe use cases, or the
 * application context from the ApplicationModule (5).
 */
public final class ContextFactory implements Provider {
    // A provider of what the built object takes, or a module for the module's own binding.
    public final Object owner;
    // Selects what get() builds.
    public final int index;

    public ContextFactory(Object owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    private Object dependency() {
        // The cast happens here on each call, so an owner that is not a Provider fails with
        // ClassCastException at get(), not at construction.
        return ((Provider) owner).get();
    }

    @Override
    public Object get() {
        switch (index) {
            case 0:
                return new HomeUseCase((HomeRepository) dependency());
            case 1:
                return new LoginRecovery((LoginRepository) dependency());
            case 2:
                return new AppVersionUseCase((ProfileRepository) dependency());
            case 3:
                return new MyAddressUseCase((ProfileRepository) dependency());
            case 4:
                return new UnsubscribeUseCase((ProfileRepository) dependency());
            default:
                // Reached by 5 and by every other unmatched index, negative ones too; here owner
                // must be the module, not a provider.
                return ((ApplicationModule) owner).getContext();
        }
    }
}
