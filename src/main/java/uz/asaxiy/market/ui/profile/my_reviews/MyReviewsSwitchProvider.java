/*
 * Supplies one of four profile-area view models from a single class. It chooses by a fixed integer
 * and passes the same two untyped providers to whichever constructor is picked.
 */
package uz.asaxiy.market.ui.profile.my_reviews;

import javax.inject.Provider;

import app.api.ProfileApi;

import app.order.inject.RepositoryHolder;

import uz.asaxiy.market.ui.profile.news.NewsViewModel;

import uz.asaxiy.market.ui.profile.news.single.NewsSingleViewModel;

import uz.asaxiy.market.ui.start.email.register.RegistrationEmailViewModel;

import uz.asaxiy.utill.NetworkHelper;

import usecase.NewsUseCase;

import login.LoginRegistration;

// Shared provider: the id selects which view model gets built
public final class MyReviewsSwitchProvider implements Provider {
    /**
     * Fixed at construction. 0 picks reviews, 1 picks news and 2 picks single news. Any other
     * value, including a negative one, falls through to the email registration view model.
     */
    public final int $id;

    public final Provider firstProvider;

    public final Provider secondProvider;

    public MyReviewsSwitchProvider(Provider firstProvider,
            Provider secondProvider, int $id) {
        this.$id = $id;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public final Object get() {
        // The providers are cast per case, so providers that don't match the chosen id fail with
        // ClassCastException when get() runs, not at construction. For example, id 1 casts the
        // first provider's value to NetworkHelper and the second's to ProfileApi.
        switch ($id) {
            case 0:

                return new MyReviewsViewModel((ProfileApi) firstProvider.get(), (RepositoryHolder) secondProvider.get());
            case 1:

                return new NewsViewModel((NetworkHelper) firstProvider.get(), (ProfileApi) secondProvider.get());
            case 2:

                return new NewsSingleViewModel((NetworkHelper) firstProvider.get(), (NewsUseCase) secondProvider.get());
            default:

                return new RegistrationEmailViewModel((NetworkHelper) firstProvider.get(), (LoginRegistration) secondProvider.get());
        }
    }
}
