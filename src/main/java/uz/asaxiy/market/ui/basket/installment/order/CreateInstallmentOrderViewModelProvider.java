package uz.asaxiy.market.ui.basket.installment.order;

import basket.BasketUseCase;
import basket.OneClickUseCase;
import murobaha.MurobahaUseCase;
import of.a_2;
import usecase.EditProfileUseCase;
import uz.asaxiy.utill.NetworkHelper;

/**
 * Builds CreateInstallmentOrderViewModel from five typed providers, with no index switch.
 */
public final class CreateInstallmentOrderViewModelProvider implements a_2 {
    public final a_2<NetworkHelper> firstProvider;
    public final a_2<BasketUseCase> secondProvider;
    public final a_2<OneClickUseCase> thirdProvider;
    public final a_2<MurobahaUseCase> fourthProvider;
    public final a_2<EditProfileUseCase> fifthProvider;

    @Override
    public final Object get() {
        // Each get() fetches all five dependencies in constructor order and returns a new view
        // model; providers must be non-null.
        NetworkHelper networkHelper = firstProvider.get();
        BasketUseCase buc = secondProvider.get();
        OneClickUseCase ocu = thirdProvider.get();
        MurobahaUseCase mu = fourthProvider.get();
        EditProfileUseCase epu = fifthProvider.get();
        return new CreateInstallmentOrderViewModel(networkHelper, buc, ocu, mu, epu);
    }

    public CreateInstallmentOrderViewModelProvider(a_2<NetworkHelper> firstProvider, a_2<BasketUseCase> secondProvider, a_2<OneClickUseCase> thirdProvider, a_2<MurobahaUseCase> fourthProvider, a_2<EditProfileUseCase> fifthProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
    }
}
