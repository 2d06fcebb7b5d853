/*
 * Builds a MyAddressViewModel on demand from four injected providers, one for each dependency the
 * view model takes. The constructor only stores the providers. Their values are fetched inside
 * get, so nothing is resolved when the factory is built, and each get call yields a new view
 * model.
 */
package uz.asaxiy.market.ui.profile.address;

import app.api.ProfileApi;

import basket.BasketUseCase;

import javax.inject.Provider;

import usecase.MyAddressUseCase;

import uz.asaxiy.utill.NetworkHelper;

public final class MyAddressViewModelFactory implements Provider {
    public final Provider<ProfileApi> profileApiProvider;
    public final Provider<MyAddressUseCase> myAddressUseCaseProvider;
    public final Provider<BasketUseCase> basketUseCaseProvider;
    public final Provider<NetworkHelper> networkHelperProvider;

    /**
     * Each provider must yield the type of the field it is stored in.
     */
    public MyAddressViewModelFactory(Provider profileApiProvider, Provider myAddressUseCaseProvider, Provider basketUseCaseProvider, Provider networkHelperProvider) {
        this.profileApiProvider = profileApiProvider;
        this.myAddressUseCaseProvider = myAddressUseCaseProvider;
        this.basketUseCaseProvider = basketUseCaseProvider;
        this.networkHelperProvider = networkHelperProvider;
    }

    @Override
    public final Object get() {
        // The four values are fetched in the order the view model's constructor takes them. The
        // constructor accepted raw providers, so a provider that yields the wrong type fails here
        // with a ClassCastException rather than when the factory was created.
        ProfileApi profileApi = this.profileApiProvider.get();
        MyAddressUseCase myAddressUseCase = this.myAddressUseCaseProvider.get();
        BasketUseCase basketUseCase = this.basketUseCaseProvider.get();
        NetworkHelper networkHelper = this.networkHelperProvider.get();
        return new MyAddressViewModel(profileApi, myAddressUseCase, basketUseCase, networkHelper);
    }
}
