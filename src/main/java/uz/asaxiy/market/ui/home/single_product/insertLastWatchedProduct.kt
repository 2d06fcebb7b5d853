/*
 * Writes a product into the last-watched store through the receiver's repository. It builds the
 * entry from a full product record when one is given, and otherwise stores an entry that was built
 * beforehand. The two inputs are alternatives, not merged.
 */
package uz.asaxiy.market.ui.home.single_product

import singleproduct.LastWatchedProductRepository
import uz.asaxiy.domain.single.dto.SingleProduct
import uz.asaxiy.domain.single.dto.last_watched.LastWatchedProductDto

suspend fun LastWatchedProductRepository.insertLastWatchedProduct(
    singleProduct: SingleProduct?,
    lastWatchedProduct: LastWatchedProductDto?,
) {
    // The full record wins when both are passed, and nothing is written when both are null.
    if (singleProduct != null) {
        // Votes are truncated by toInt, so a vote of 4.7 is stored as a rating of 4.
        repository.insertProduct(
            LastWatchedProductDto(
                id = singleProduct.id,
                name = singleProduct.name,
                mainImage = singleProduct.mainImage,
                hasDiscount = singleProduct.hasDiscount,
                actualPrice = singleProduct.actualPrice,
                oldPrice = singleProduct.oldPrice,
                trustPrice = singleProduct.trustPrice,
                minInstallment = singleProduct.minInstallment,
                hasInstallment = singleProduct.hasInstallment,
                // products without a vote are stored with a vote of 2
                rating = if (singleProduct.stat.vote == 0.0) 2 else singleProduct.stat.vote.toInt(),
                isFavourite = singleProduct.isFavourite,
                isAvailable = singleProduct.isAvailable,
                isSpecialDiscount = singleProduct.isSpecialDiscount,
            )
        )
    } else if (lastWatchedProduct != null) {
        // This entry is stored as given, with no rating adjustment.
        repository.insertProduct(lastWatchedProduct)
    }
}
