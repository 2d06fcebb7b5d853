/*
 * Constructs a fresh CreateInstallmentOrderViewModel on each get() by pulling one value from each
 * of five typed providers: the network helper, basket, one-click, murobaha and edit-profile
 * dependencies. There is a single product and no index. Because the providers are generically
 * typed, no casts are needed; only the return type is a raw Object.
 */
package uz.asaxiy.market.ui.basket.installment.order;

import basket.BasketUseCase;
import basket.OneClickUseCase;
import murobaha.MurobahaUseCase;
import javax.inject.Provider;
import usecase.EditProfileUseCase;
import uz.asaxiy.utill.NetworkHelper;

public final class CreateInstallmentOrderViewModelProvider implements Provider {
    public final Provider<NetworkHelper> firstProvider;
    public final Provider<BasketUseCase> secondProvider;
    public final Provider<OneClickUseCase> thirdProvider;
    public final Provider<MurobahaUseCase> fourthProvider;
    public final Provider<EditProfileUseCase> fifthProvider;

    @Override
    public final Object get() {
        // Dependencies are requested in constructor order, with one get() per provider per call.
        NetworkHelper networkHelper = firstProvider.get();
        BasketUseCase buc = secondProvider.get();
        OneClickUseCase ocu = thirdProvider.get();
        MurobahaUseCase mu = fourthProvider.get();
        EditProfileUseCase epu = fifthProvider.get();
        return new CreateInstallmentOrderViewModel(networkHelper, buc, ocu, mu, epu);
    }

    public CreateInstallmentOrderViewModelProvider(Provider<NetworkHelper> firstProvider, Provider<BasketUseCase> secondProvider, Provider<OneClickUseCase> thirdProvider, Provider<MurobahaUseCase> fourthProvider, Provider<EditProfileUseCase> fifthProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
    }
}
