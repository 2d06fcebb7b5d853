/*
 * Acts as a provider of RegistrationViewModel. The three dependency providers are kept as given
 * and asked for values only when get() runs, in constructor order. Because Provider is used raw,
 * get() returns Object, and the result has to be cast to RegistrationViewModel.
 */
package uz.asaxiy.market.ui.start.phone.registration;

import javax.inject.Provider;

import login.LoginRecovery;
import login.LoginVerification;

import uz.asaxiy.utill.NetworkHelper;

/**
 * Builds a new RegistrationViewModel on each get(), taking a fresh value from each of the three
 * providers.
 */
public final class RegistrationViewModelFactory implements Provider {
    public final Provider<LoginRecovery> registerPhoneUseCaseProvider;
    public final Provider<LoginVerification> loginGoogleUseCaseProvider;
    public final Provider<NetworkHelper> networkHelperProvider;

    public RegistrationViewModelFactory(Provider<LoginRecovery> registerPhoneUseCaseProvider, Provider<LoginVerification> loginGoogleUseCaseProvider, Provider<NetworkHelper> networkHelperProvider) {
        this.registerPhoneUseCaseProvider = registerPhoneUseCaseProvider;
        this.loginGoogleUseCaseProvider = loginGoogleUseCaseProvider;
        this.networkHelperProvider = networkHelperProvider;
    }

    @Override
    public final Object get() {
        return new RegistrationViewModel(registerPhoneUseCaseProvider.get(), loginGoogleUseCaseProvider.get(), networkHelperProvider.get());
    }
}
