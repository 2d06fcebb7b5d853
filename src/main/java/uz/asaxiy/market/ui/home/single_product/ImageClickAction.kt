/*
 * Image click callback that opens the fragment's image viewer over the whole list given at
 * construction, starting at the clicked position.
 */
package uz.asaxiy.market.ui.home.single_product

import java.util.ArrayList

class ImageClickAction(
    private val fragment: SingleProductFragment,
    private val images: ArrayList<String>
) : (String, Int) -> Unit {
    override fun invoke(imageUrl: String, position: Int) {
        with(fragment) {
            showProductImages(images, position)
        }
    }
}
