/*
 * Builds an OrderInstallmentPlanViewModel on demand, resolving its four dependencies from injected
 * providers each time get() is called.
 */
package uz.asaxiy.market.ui.profile.orders.installment;

import javax.inject.Provider;

import api.MurobahaApi;

import murobaha.MurobahaUseCase;

import uz.asaxiy.market.utils.NetworkStatusManager;
import uz.asaxiy.utill.NetworkHelper;

public final class InstallmentPlanViewModelFactory implements Provider {
    public final Provider<NetworkHelper> utilsProvider;

    public final Provider<MurobahaUseCase> planProvider;

    /**
     * Despite its name, this supplies the MurobahaApi, which is passed third to the view model.
     */
    public final Provider<MurobahaApi> paymentProvider;

    public final Provider<NetworkStatusManager> networkStatusProvider;

    public InstallmentPlanViewModelFactory(Provider<NetworkHelper> utilsProvider,
            Provider<MurobahaUseCase> planProvider, Provider<MurobahaApi> paymentProvider,
            Provider<NetworkStatusManager> networkStatusProvider) {
        this.utilsProvider = utilsProvider;
        this.planProvider = planProvider;
        this.paymentProvider = paymentProvider;
        this.networkStatusProvider = networkStatusProvider;
    }

    @Override
    public final Object get() {
        // Constructs a new view model per call, in the constructor's order: network helper, use
        // case, API, then network status manager.
        return new OrderInstallmentPlanViewModel(utilsProvider.get(), planProvider.get(), paymentProvider.get(), networkStatusProvider.get());
    }
}
