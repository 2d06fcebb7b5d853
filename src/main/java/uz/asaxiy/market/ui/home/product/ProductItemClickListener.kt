/*
 * Forwards an add-to-basket tap to the adapter's listener and marks the row as in the basket
 * unless basketProductIds already holds the product's id.
 */
package uz.asaxiy.market.ui.home.product

import android.view.View
import uz.asaxiy.domain.single.dto.Product

internal class ProductItemClickListener(
    private val adapter: ProductAdapter,
    private val item: Product,
    position: Int,
    private val holder: ProductAdapter.ProductViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.listener?.onAddToBasketClick(item)
        if (!adapter.basketProductIds.contains(item.id)) {
            holder.showInBasket()
        }
    }
}
