/*
 * Supplies a new ProfileCardViewModel on each get call, built from a network helper and the get,
 * delete, bind and add card use cases. The constructor keeps the five providers unresolved. Their
 * values are fetched only when get runs, so construction itself triggers no dependency creation.
 */
package uz.asaxiy.market.ui.profile.my_cards;

import cards.AddCardUseCase;
import cards.BindCardUseCase;
import cards.DeleteCardUseCase;
import cards.GetCardsUseCase;

import javax.inject.Provider;

import uz.asaxiy.utill.NetworkHelper;

public final class ProfileCardViewModelFactory implements Provider {
    public final Provider<NetworkHelper> networkHelperProvider;
    public final Provider<GetCardsUseCase> getCardsUseCaseProvider;
    public final Provider<DeleteCardUseCase> deleteCardUseCaseProvider;
    public final Provider<BindCardUseCase> bindCardUseCaseProvider;
    public final Provider<AddCardUseCase> addCardUseCaseProvider;

    /**
     * Each field keeps the provider given in the same argument slot, which must yield that field's
     * use case.
     */
    public ProfileCardViewModelFactory(Provider networkHelperProvider, Provider getCardsUseCaseProvider, Provider deleteCardUseCaseProvider, Provider bindCardUseCaseProvider, Provider addCardUseCaseProvider) {
        // The raw Provider parameters are assigned to typed fields without a check. A provider
        // passed in the wrong slot is only caught by a ClassCastException inside get.
        this.networkHelperProvider = networkHelperProvider;
        this.getCardsUseCaseProvider = getCardsUseCaseProvider;
        this.deleteCardUseCaseProvider = deleteCardUseCaseProvider;
        this.bindCardUseCaseProvider = bindCardUseCaseProvider;
        this.addCardUseCaseProvider = addCardUseCaseProvider;
    }

    @Override
    public final Object get() {
        // Each provider is asked once per get call, in the order the view model constructor takes
        // its arguments. If one throws, the later providers are not called and no view model is
        // returned.
        NetworkHelper networkHelper = this.networkHelperProvider.get();
        GetCardsUseCase getCardsUseCase = this.getCardsUseCaseProvider.get();
        DeleteCardUseCase deleteCardUseCase = this.deleteCardUseCaseProvider.get();
        BindCardUseCase bindCardUseCase = this.bindCardUseCaseProvider.get();
        AddCardUseCase addCardUseCase = this.addCardUseCaseProvider.get();
        return new ProfileCardViewModel(networkHelper, getCardsUseCase, deleteCardUseCase, bindCardUseCase, addCardUseCase);
    }
}
