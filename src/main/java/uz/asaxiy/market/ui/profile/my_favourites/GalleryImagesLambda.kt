/*
 * No-argument callback built from an adapter and a product; invoking it throws
 * NullPointerException.
 */
package uz.asaxiy.market.ui.profile.my_favourites

import uz.asaxiy.domain.single.dto.Product

internal class GalleryImagesLambda constructor(
    private val adapter: FavouritesAdapter,
    private val product: Product
) : () -> Unit {
    override fun invoke() {
        throw NullPointerException()
    }
}
