package uz.asaxiy.market.ui.home.single_product

import uz.asaxiy.domain.basket.local.models.BasketProduct
import uz.asaxiy.domain.single.dto.Installment
import uz.asaxiy.domain.single.dto.Product

suspend fun SingleProductViewModel.addStandardBasket(product: Product) {
    val installment = arrayListOf<Installment>()
    // Only the first product installment group is copied; an empty list leaves the basket item
    // with no installment options rather than failing.
    if (product.productInstallments.isNotEmpty()) {
        installment.addAll(product.productInstallments[0].installment)
    }
    val basketProduct = BasketProduct(
        id = product.id,
        name = product.name,
        image = product.image,
        hasDiscount = product.hasDiscount,
        price = product.price,
        oldPrice = product.oldPrice,
        trustPrice = product.trustPrice,
        minInstallment = product.minInstallment,
        productInstallment = installment,
        count = 1,
        isSpecialDiscount = product.isSpecialDiscount,
        hasInstallment = product.hasInstallment,
    )
    // Each call adds a single unit (count is fixed at 1), and the toast flag asks the basket use
    // case to show feedback.
    basketUseCase.addToBasket(product = basketProduct, toast = true)
}
