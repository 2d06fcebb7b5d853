/*
 * Creates a new ProfileViewModel each time get is called, using eight typed providers kept since
 * construction. Each provider is asked for its value only inside get. The results are passed by
 * position in field order, so the view model gets whatever each provider yields at that moment.
 */
package uz.asaxiy.market.ui.profile;

import murobaha.MurobahaUseCase;
import product.SingleProductUseCase;
import profile.FillBalanceUseCase;
import repository.ProfileRepository;
import usecase.EditProfileUseCase;
import usecase.FaqUseCase;
import uz.asaxiy.market.utils.NetworkStatusManager;
import uz.asaxiy.utill.NetworkHelper;

public final class ProfileViewModelProvider implements javax.inject.Provider {

    public final javax.inject.Provider<NetworkHelper> utilsProvider;
    public final javax.inject.Provider<NetworkStatusManager> networkStatusProvider;
    /**
     * Go by the generic types, not the names. userProvider supplies FaqUseCase, addressProvider
     * EditProfileUseCase, sessionProvider MurobahaUseCase, orderProvider FillBalanceUseCase and
     * imageProvider ProfileRepository.
     */
    public final javax.inject.Provider<FaqUseCase> userProvider;
    public final javax.inject.Provider<EditProfileUseCase> addressProvider;
    public final javax.inject.Provider<MurobahaUseCase> sessionProvider;
    public final javax.inject.Provider<FillBalanceUseCase> orderProvider;
    public final javax.inject.Provider<ProfileRepository> imageProvider;
    public final javax.inject.Provider<SingleProductUseCase> cartProvider;

    public ProfileViewModelProvider(
            javax.inject.Provider<NetworkHelper> utilsProvider,
            javax.inject.Provider<NetworkStatusManager> networkStatusProvider,
            javax.inject.Provider<FaqUseCase> userProvider,
            javax.inject.Provider<EditProfileUseCase> addressProvider,
            javax.inject.Provider<MurobahaUseCase> sessionProvider,
            javax.inject.Provider<FillBalanceUseCase> orderProvider,
            javax.inject.Provider<ProfileRepository> imageProvider,
            javax.inject.Provider<SingleProductUseCase> cartProvider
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
        // Java evaluates these arguments left to right, so the providers are queried in this
        // order. If one throws, construction stops before the later providers are asked.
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
