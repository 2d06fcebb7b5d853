/*
 * Adds one basket product through the view model's basket use case, passing update = true, and
 * writes no UI state itself.
 */
package uz.asaxiy.market.ui.home.products_by_category

import kotlinx.coroutines.CoroutineScope
import uz.asaxiy.domain.basket.local.models.BasketProduct

class AddStandardBasketAction(
    private val viewModel: ProductListByCategoryViewModel,
    private val basketProduct: BasketProduct
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.basketUseCase.addProduct(basketProduct, update = true)
    }
}
