package uz.asaxiy.market.ui.profile.orders.installment;

import of.a_2;

import murobaha.MurobahaApi;

import installment.MurobahaUseCase;

import uz.asaxiy.market.utils.NetworkStatusManager;
import uz.asaxiy.utill.NetworkHelper;

/**
 * Builds a new OrderInstallmentPlanViewModel on each get(), pulling all four dependencies from
 * their providers at that moment.
 */
public final class InstallmentPlanViewModelFactory implements a_2 {
    public final a_2<NetworkHelper> utilsProvider;

    public final a_2<MurobahaUseCase> planProvider;

    public final a_2<MurobahaApi> paymentProvider;

    public final a_2<NetworkStatusManager> networkStatusProvider;

    public InstallmentPlanViewModelFactory(a_2<NetworkHelper> utilsProvider,
            a_2<MurobahaUseCase> planProvider, a_2<MurobahaApi> paymentProvider,
            a_2<NetworkStatusManager> networkStatusProvider) {
        this.utilsProvider = utilsProvider;
        this.planProvider = planProvider;
        this.paymentProvider = paymentProvider;
        this.networkStatusProvider = networkStatusProvider;
    }

    @Override
    public final Object get() {
        // Arguments are passed positionally and must match the view model constructor order.
        return new OrderInstallmentPlanViewModel(utilsProvider.get(), planProvider.get(), paymentProvider.get(), networkStatusProvider.get());
    }
}
