/*
 * One provider class serves two view models, chosen by modelId: 0 builds a MurobahaViewModel, and
 * any other value builds a ChatViewModel. In both cases the first provider must supply a
 * NetworkHelper and the second the matching use case. The raw providers are cast, so a provider of
 * the wrong type fails with a ClassCastException when get is called.
 */
package uz.asaxiy.market.ui.home.personal_data;

import usecase.ChatUseCase;
import murobaha.MurobahaUseCase;
import uz.asaxiy.market.ui.profile.help_center.ChatViewModel;
import uz.asaxiy.utill.NetworkHelper;

public final class ProfileViewModelFactory implements javax.inject.Provider {
    public final javax.inject.Provider firstProvider;
    public final javax.inject.Provider secondProvider;
    public final int modelId;

    public ProfileViewModelFactory(javax.inject.Provider firstProvider, javax.inject.Provider secondProvider, int modelId) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.modelId = modelId;
    }

    @Override
    public Object get() {
        switch (modelId) {
            case 0:
                NetworkHelper networkHelper = (NetworkHelper) firstProvider.get();
                MurobahaUseCase murobahaUseCase = (MurobahaUseCase) secondProvider.get();

                return new MurobahaViewModel(networkHelper, murobahaUseCase);

            // Any id other than 0, including negative ones, falls through to the chat model.
            default:
                NetworkHelper chatNetworkHelper = (NetworkHelper) firstProvider.get();
                ChatUseCase chatUseCase = (ChatUseCase) secondProvider.get();
                return new ChatViewModel(chatNetworkHelper, chatUseCase);
        }
    }
}
