/*
 * Saves the product to the one-click repository along with the chosen first payment and
 * installment plan, then signals the screen. Standard purchases emit on favouriteEvents, and all
 * others emit on navigationEvents.
 */
package uz.asaxiy.market.ui.home.single_product

import uz.asaxiy.domain.basket.local.models.BasketProduct
import uz.asaxiy.domain.single.dto.Installment
import uz.asaxiy.domain.single.dto.SingleProduct

suspend fun SingleProductViewModel.openOneClickFragment(
    singleProduct: SingleProduct, firstPayment: Long, newInstallment: Installment, isStandard: Boolean,
) {
    val installment = arrayListOf<Installment>()
    // Only the first installment group's plans are kept, with an empty list when there are none.
    // The chosen newInstallment is stored separately.
    if (singleProduct.productInstallments.isNotEmpty()) {
        installment.addAll(singleProduct.productInstallments[0].installment)
    }
    oneClickUseCase.repository.saveProduct(
        BasketProduct(
            id = singleProduct.id,
            name = singleProduct.name,
            image = singleProduct.mainImage,
            hasDiscount = singleProduct.hasDiscount,
            price = singleProduct.actualPrice,
            oldPrice = singleProduct.oldPrice,
            trustPrice = singleProduct.trustPrice,
            minInstallment = singleProduct.minInstallment,
            productInstallment = installment,
            count = 1,
            firstPayment = firstPayment,
            installment = newInstallment,
            isSpecialDiscount = singleProduct.isSpecialDiscount,
            hasInstallment = singleProduct.hasInstallment,
        )
    )
    // The event is emitted only after saveProduct returns.
    if (isStandard) {
        favouriteEvents.emit(true)
    } else {
        navigationEvents.emit(true)
    }
}
