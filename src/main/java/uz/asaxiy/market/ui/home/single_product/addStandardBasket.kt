/*
 * Builds a basket entry from a product and hands it to the basket use case in the view model's
 * coroutine scope, so the caller gets back the launched Job rather than waiting for the save.
 */
package uz.asaxiy.market.ui.home.single_product

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import uz.asaxiy.domain.basket.local.models.BasketProduct
import uz.asaxiy.domain.single.dto.Installment
import uz.asaxiy.domain.single.dto.Product

fun SingleProductViewModel.addStandardBasket(product: Product) = viewModelScope.launch {
    val installment = arrayListOf<Installment>()
    // Only the first installment group's plans are copied, so groups [A, B] yield only A's plans,
    // and a product with no groups gets an empty list.
    if (product.productInstallments.isNotEmpty()) {
        installment.addAll(product.productInstallments[0].installment)
    }
    // Some fields are renamed on the way, such as image becoming mainImage and price becoming
    // actualPrice.
    val basketProduct = BasketProduct(
        id = product.id,
        name = product.name,
        mainImage = product.image,
        hasDiscount = product.hasDiscount,
        actualPrice = product.price,
        oldPrice = product.oldPrice,
        trustPrice = product.trustPrice,
        minInstallment = product.minInstallment,
        productInstallments = installment,
        count = 1,
        isSpecialDiscount = product.isSpecialDiscount,
        hasInstallment = product.hasInstallment,
    )
    // Each call adds a single unit (count is fixed at 1) and replaces an entry already there.
    basketUseCase.addToBasket(product = basketProduct, toast = true)
}
