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
public final class ProfileViewModelProvider implements of.a_2 {

    public final of.a_2<NetworkHelper> utilsProvider;
    public final of.a_2<NetworkStatusManager> networkStatusProvider;
    public final of.a_2<FaqUseCase> userProvider;
    public final of.a_2<EditProfileUseCase> addressProvider;
    public final of.a_2<MurobahaUseCase> sessionProvider;
    public final of.a_2<FillBalanceUseCase> orderProvider;
    public final of.a_2<ProfileRepository> imageProvider;
    public final of.a_2<SingleProductUseCase> cartProvider;

    public ProfileViewModelProvider(
            of.a_2<NetworkHelper> utilsProvider,
            of.a_2<NetworkStatusManager> networkStatusProvider,
            of.a_2<FaqUseCase> userProvider,
            of.a_2<EditProfileUseCase> addressProvider,
            of.a_2<MurobahaUseCase> sessionProvider,
            of.a_2<FillBalanceUseCase> orderProvider,
            of.a_2<ProfileRepository> imageProvider,
            of.a_2<SingleProductUseCase> cartProvider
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
