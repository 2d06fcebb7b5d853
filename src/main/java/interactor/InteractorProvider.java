/*
 * Supplies one of four objects by index, each built new per get() from the value the owner
 * provider returns.
 */
package interactor;

import app.order.inject.RepositoryHolder;
import basket.OneClickUseCase;
import cards.DeleteCardUseCase;
import javax.inject.Provider;
import repository.ProfileRepository;
import usecase.ElYurtTextUseCase;
import uz.asaxiy.data.basket.repository.OneClickRepository;

/**
 * Builds, by index: the one-click use case, the reviews repository holder, the el-yurt text use case or the
 * delete-card use case.
 */
public final class InteractorProvider implements Provider {
    // A provider of what the built object takes, or a module for the module's own binding.
    public final Object owner;
    // Selects what get() builds.
    public final int index;

    public InteractorProvider(Object owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    /**
     * owner must be a Provider whose value fits the chosen constructor; otherwise a cast throws
     * ClassCastException.
     */
    private Object dependency() {
        return ((Provider) owner).get();
    }

    @Override
    public Object get() {
        switch (index) {
            case 0:
                return new OneClickUseCase((OneClickRepository) dependency());
            case 1:
                return new RepositoryHolder((ProfileRepository) dependency());
            case 2:
                return new ElYurtTextUseCase((ProfileRepository) dependency());
            // Index 3 and any other unlisted value build the delete-card use case.
            default:
                return new DeleteCardUseCase((ProfileRepository) dependency());
        }
    }
}
