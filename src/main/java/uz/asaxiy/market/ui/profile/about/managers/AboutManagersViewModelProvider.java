/*
 * Builds one of two view models from two untyped providers, chosen by the selector fixed at
 * construction.
 */
package uz.asaxiy.market.ui.profile.about.managers;

import profile.ChangePhoneUseCase;
import usecase.FaqUseCase;
import uz.asaxiy.market.ui.profile.edit.change_phone.ChangePhoneViewModel;
import uz.asaxiy.utill.NetworkHelper;

public final class AboutManagersViewModelProvider implements javax.inject.Provider {

    /**
     * The slot types swap between branches. For selector 0 the first slot must supply a FaqUseCase
     * and the second a NetworkHelper; otherwise the first supplies a NetworkHelper and the second
     * a ChangePhoneUseCase. A mismatch throws ClassCastException at the casts in get.
     */
    public final javax.inject.Provider firstProvider;
    public final javax.inject.Provider secondProvider;
    // 0 builds the top managers view model, any other value the change phone one
    public final int selector;

    public AboutManagersViewModelProvider(javax.inject.Provider firstProvider, javax.inject.Provider secondProvider, int selector) {
        this.selector = selector;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public Object get() {
        // Any value other than 0, including negatives, selects the default branch. The textual
        // order of the cases has no effect.
        switch (selector){
            default: {
                NetworkHelper utilsProvider = (NetworkHelper) firstProvider.get();
                ChangePhoneUseCase changePhoneProvider = (ChangePhoneUseCase) secondProvider.get();
                    return new ChangePhoneViewModel(utilsProvider, changePhoneProvider);
            }
            case 0: {
                FaqUseCase faqUseCase = (FaqUseCase) firstProvider.get();
                NetworkHelper utilsProvider = (NetworkHelper) secondProvider.get();
                return new TopManagersViewModel(faqUseCase, utilsProvider);
            }
        }
    }
}
