package uz.asaxiy.market.ui.home.single_product

import com.google.android.gms.internal.mlkit_vision_text_common.ke_2

/**
 * Checks whether the product is already in the basket and passes the result to addBasketCollector.
 */
internal suspend fun SingleProductFragment.checkAddBasket() {
    // Falls back to a fixed id when no product id is set
    ke_2.H(
        viewModel.checkProductInBasketUseCase.repository.checkProductInBasket(productId ?: 25784),
        addBasketCollector()
    )
}
