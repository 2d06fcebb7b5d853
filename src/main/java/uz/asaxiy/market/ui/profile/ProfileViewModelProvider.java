package uz.asaxiy.market.ui.profile;

import account.EditProfileUseCase;
import account.FaqUseCase;
import account.FillBalanceUseCase;
import catalog.SingleProductUseCase;
import murobaha.MurobahaUseCase;
import profilerepository.ProfileRepository;
import uz.asaxiy.market.utils.NetworkStatusManager;
import uz.asaxiy.utill.NetworkHelper;

/**
 * Builds a new profile view model on each get call from eight providers.
 */
public final class ProfileViewModelProvider implements javax.javax.inject.Provider {

    public final javax.javax.inject.Provider<NetworkHelper> utilsProvider;
    public final javax.javax.inject.Provider<NetworkStatusManager> networkStatusProvider;
    public final javax.javax.inject.Provider<FaqUseCase> userProvider;
    public final javax.javax.inject.Provider<EditProfileUseCase> addressProvider;
    public final javax.javax.inject.Provider<MurobahaUseCase> sessionProvider;
    public final javax.javax.inject.Provider<FillBalanceUseCase> orderProvider;
    public final javax.javax.inject.Provider<ProfileRepository> imageProvider;
    public final javax.javax.inject.Provider<SingleProductUseCase> cartProvider;

    public ProfileViewModelProvider(
            javax.javax.inject.Provider<NetworkHelper> utilsProvider,
            javax.javax.inject.Provider<NetworkStatusManager> networkStatusProvider,
            javax.javax.inject.Provider<FaqUseCase> userProvider,
            javax.javax.inject.Provider<EditProfileUseCase> addressProvider,
            javax.javax.inject.Provider<MurobahaUseCase> sessionProvider,
            javax.javax.inject.Provider<FillBalanceUseCase> orderProvider,
            javax.javax.inject.Provider<ProfileRepository> imageProvider,
            javax.javax.inject.Provider<SingleProductUseCase> cartProvider
    ) {
        this.utilsProvider = utilsProvider;
        this.networkStatusProvider = networkStatusProvider;
        this.userProvider = userProvider;
        this.addressProvider = addressProvider;
        this.sessionProvider = sessionProvider;
        this.orderProvider = orderProvider;
        this.imageProvider = imageProvider;
        this.cartProvider = cartProvider;
    }

    @Override
    public Object get() {
        // The order must match the profile view model constructor; the field names do not describe
        // the types they hold.
        return new ProfileViewModel(
                utilsProvider.get(),
                networkStatusProvider.get(),
                userProvider.get(),
                addressProvider.get(),
                sessionProvider.get(),
                orderProvider.get(),
                imageProvider.get(),
                cartProvider.get()
        );
    }
}
