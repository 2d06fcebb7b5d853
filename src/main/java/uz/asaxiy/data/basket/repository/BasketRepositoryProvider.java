/*
 * A Provider that builds one of seven objects by index, each from the single value owner's get()
 * returns, with a new instance on every call. Unlike the sibling factories, even the default reads
 * owner as a Provider, here of a Context, so owner must always be a Provider.
 */
package uz.asaxiy.data.basket.repository;

import android.content.Context;
import app.basket.dao.OneClickDao;
import cards.AddCardUseCase;
import homerepository.HomeRepository;
import javax.inject.Provider;
import murobaha.MurobahaUseCase;
import repo.LastWatchedProductsRepo;
import repositories.MurobahaRepository;
import repository.ProfileRepository;
import singleproduct.LastWatchedProductRepository;
import usecase.CouponUseCase;
import util.UtilUseCase;
import uz.asaxiy.utill.NetworkHelper;

/**
 * Builds, by index: the one-click repository, the util, murobaha, coupon and add-card use cases, the
 * last-watched products repository, or the network helper from the context (6).
 */
public final class BasketRepositoryProvider implements Provider {
    // A provider of what the built object takes, or a module for the module's own binding.
    public final Object owner;
    // Selects what get() builds.
    public final int index;

    public BasketRepositoryProvider(Object owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    private Object dependency() {
        // Fetches the dependency again on each call; a provider of the wrong type fails with
        // ClassCastException at the cast in get().
        return ((Provider) owner).get();
    }

    @Override
    public Object get() {
        switch (index) {
            case 0:
                return new OneClickRepository((OneClickDao) dependency());
            case 1:
                return new UtilUseCase((HomeRepository) dependency());
            case 2:
                return new MurobahaUseCase((MurobahaRepository) dependency());
            case 3:
                // Cases 3 and 4 both need a ProfileRepository provider.
                return new CouponUseCase((ProfileRepository) dependency());
            case 4:
                return new AddCardUseCase((ProfileRepository) dependency());
            case 5:
                return new LastWatchedProductRepository((LastWatchedProductsRepo) dependency());
            default:
                // Index 6 and any unmatched index land here, each call building a new
                // NetworkHelper on the provided Context.
                return new NetworkHelper((Context) dependency());
        }
    }
}
