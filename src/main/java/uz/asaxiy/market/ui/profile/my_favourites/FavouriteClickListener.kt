/*
 * Cart-button click handler that sends its product to the adapter's actionListener, which it reads
 * at tap time, as an add-to-basket request.
 */
package uz.asaxiy.market.ui.profile.my_favourites

import android.view.View
import uz.asaxiy.domain.single.dto.Product

class FavouriteClickListener(
    private val adapter: FavouriteAdapter,
    private val product: Product,
    position: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.actionListener?.onAddToBasket(product)
    }
}
