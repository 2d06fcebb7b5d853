/*
 * Produces a login repository for index 0, or a delivery point view model for any other index. On
 * every get() call, both constructor arguments are taken fresh from the two wrapped providers.
 */
package uz.asaxiy.data.login.repository;

import basket.BasketUseCase;
import auth.LoginApi;
import javax.inject.Provider;
import app.api.ProfileApi;
import uz.asaxiy.market.ui.profile.delivery_point.DeliveryPointViewModel;
import uz.asaxiy.utill.NetworkHelper;

public final class LoginRepositoryProvider implements Provider {
    // Selects which instance get() creates.
    public final int index;
    /**
     * Must yield LoginApi when index is 0 and BasketUseCase otherwise. The second provider
     * correspondingly yields ProfileApi or NetworkHelper.
     */
    public final Provider firstProvider;
    public final Provider secondProvider;

    @Override
    public final Object get() {
        switch (index) {
            case 0: {
                LoginApi api1 = (LoginApi) firstProvider.get();
                ProfileApi api2 = (ProfileApi) secondProvider.get();
                return new LoginRepositoryImp(api1, api2);
            }
            default: {
                BasketUseCase buc = (BasketUseCase) firstProvider.get();
                NetworkHelper nh = (NetworkHelper) secondProvider.get();
                return new DeliveryPointViewModel(buc, nh);
            }
        }
    }

    public LoginRepositoryProvider(Provider firstProvider, Provider secondProvider, int index) {
        this.index = index;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }
}
