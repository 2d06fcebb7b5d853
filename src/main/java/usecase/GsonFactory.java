/*
 * A Provider that builds one of six objects by index, making a new one on each get(). Indexes 0 to
 * 4 wrap what owner's get() returns: a home repository, a login repository, a profile repository
 * for both 2 and 3, or a last-watched DAO. The default ignores owner entirely.
 */
package usecase;

import app.basket.dao.LastWatchedDao;
import homerepository.HomeRepository;
import javax.inject.Provider;
import login.LoginPasscode;
import productlist.ProductListUseCase;
import profile.ChangePhoneUseCase;
import emailauth.LoginRepository;
import repository.ProfileRepository;
import retrofit2.converter.gson.GsonConverterFactory;
import uz.asaxiy.data.single.repository.LastWatchedProductsRepoImpl;

/**
 * Builds, by index: the product-list, passcode, change-phone and news use cases, the last-watched
 * repository, or the Gson converter (5).
 */
public final class GsonFactory implements Provider {
    // A provider of what the built object takes, or a module for the module's own binding.
    public final Object owner;
    // Selects what get() builds.
    public final int index;

    public GsonFactory(Object owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    private Object dependency() {
        // Only cast here, so a provider of the wrong type surfaces as ClassCastException when
        // get() runs.
        return ((Provider) owner).get();
    }

    @Override
    public Object get() {
        switch (index) {
            case 0:
                return new ProductListUseCase((HomeRepository) dependency());
            case 1:
                return new LoginPasscode((LoginRepository) dependency());
            case 2:
                return new ChangePhoneUseCase((ProfileRepository) dependency());
            case 3:
                return new NewsUseCase((ProfileRepository) dependency());
            case 4:
                return new LastWatchedProductsRepoImpl((LastWatchedDao) dependency());
            default:
                // Index 5 and every other unmatched index land here, each call creating a new Gson
                // converter with default settings.
                return GsonConverterFactory.create();
        }
    }
}
