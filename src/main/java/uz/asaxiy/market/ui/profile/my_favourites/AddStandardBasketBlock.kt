/*
 * Coroutine block that adds the given basket product through the basket use case, passing true as
 * the second argument. It checks no network and emits no event.
 */
package uz.asaxiy.market.ui.profile.my_favourites

import kotlinx.coroutines.CoroutineScope
import uz.asaxiy.domain.basket.local.models.BasketProduct

internal class AddStandardBasketBlock constructor(
    private val viewModel: FavouriteListViewModel,
    private val basketProduct: BasketProduct
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        viewModel
            .basketUseCase
            .addProduct(
                basketProduct,
                true
            )
    }
}
