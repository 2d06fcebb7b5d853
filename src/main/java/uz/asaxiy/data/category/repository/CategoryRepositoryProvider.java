/*
 * Builds one of six objects on each get() call, chosen by the index fixed at construction: a
 * category repository, an order-repository holder, two use cases over a profile repository, or one
 * of two view models. Whatever the branch, the single wrapped provider is asked once for a
 * dependency. That result is cast to the type the branch expects and passed to the new object's
 * constructor. Each call creates a fresh instance, since the class keeps no cache.
 */
package uz.asaxiy.data.category.repository;

import cards.GetCardsUseCase;
import category.CategoryApi;
import app.network.api.ApiService;
import javax.inject.Provider;
import order.OrderRepository;
import app.order.inject.OrderRepositoryHolder;
import repository.ProfileRepository;
import product.api.SingleProductApi;
import usecase.ElYurtUseCase;
import uz.asaxiy.market.ui.home.single_product.question.QuestionViewModel;
import uz.asaxiy.market.ui.home.weekly_products.WeeklyProductsViewModel;

public final class CategoryRepositoryProvider implements Provider {
    // Selects which instance get() creates.
    public final int index;
    /**
     * Source of the one dependency. What it must yield depends on index, and a mismatch fails with
     * ClassCastException inside get().
     */
    public final Provider provider;

    @Override
    public final Object get() {
        switch (index) {
            case 0: {
                CategoryApi api = (CategoryApi) provider.get();
                return new CategoryRepositoryImp(api);
            }
            case 1: {
                OrderRepository repo = (OrderRepository) provider.get();
                return new OrderRepositoryHolder(repo);
            }
            case 2: {
                ProfileRepository repo = (ProfileRepository) provider.get();
                return new ElYurtUseCase(repo);
            }
            case 3: {
                ProfileRepository repo = (ProfileRepository) provider.get();
                return new GetCardsUseCase(repo);
            }
            case 4: {
                SingleProductApi api = (SingleProductApi) provider.get();
                return new QuestionViewModel(api);
            }
            // Any index other than 0 to 4, including a negative one, lands here. An out-of-range
            // index therefore still builds a weekly products view model and needs an ApiService.
            default: {
                ApiService api2 = (ApiService) provider.get();
                return new WeeklyProductsViewModel(api2);
            }
        }
    }

    public CategoryRepositoryProvider(Provider provider, int index) {
        this.index = index;
        this.provider = provider;
    }
}
