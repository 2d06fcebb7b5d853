/*
 * Supplies one of several objects chosen by index. Indices 0 to 4 build a new object around
 * whatever the owner provider returns, and every other index returns the base URL without touching
 * owner. Each get() builds afresh, so nothing is shared between calls.
 */
package domain;

import app.api.ChatApi;
import categoryrepository.CategoryRepository;
import javax.inject.Provider;
import login.LoginRegistration;
import plususecase.PlusInfoUseCase;
import emailauth.LoginRepository;
import repository.ProfileRepository;
import usecase.FcmUseCase;
import usecase.SubCategoryUseCase;
import uz.asaxiy.data.profile.repository.ChatRepositoryImp;
import uz.asaxiy.market.di.module.ApplicationModule;

/**
 * Builds, by index: the sub-category, e-mail login, chat repository, push-token and Plus-info pieces, or the
 * API base URL from the native library (5).
 */
public final class BaseUrlFactory implements Provider {
    // A provider of what the built object takes, or a module for the module's own binding.
    public final Object owner;
    // Selects what get() builds.
    public final int index;

    public BaseUrlFactory(Object owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    /**
     * Assumes owner is a Provider; if it is not, the cast throws ClassCastException when get()
     * reaches a constructor case.
     */
    private Object dependency() {
        return ((Provider) owner).get();
    }

    @Override
    public Object get() {
        switch (index) {
            case 0:
                return new SubCategoryUseCase((CategoryRepository) dependency());
            case 1:
                return new LoginRegistration((LoginRepository) dependency());
            case 2:
                return new ChatRepositoryImp((ChatApi) dependency());
            case 3:
                return new FcmUseCase((ProfileRepository) dependency());
            case 4:
                return new PlusInfoUseCase((ProfileRepository) dependency());
            // Catches 5 and also any other unlisted index, negative ones included.
            default:
                return ApplicationModule.baseUrlFromJNI();
        }
    }
}
