/*
 * Click listener made with an adapter, a product and a position; onClick is empty, so clicks do
 * nothing.
 */
package uz.asaxiy.market.ui.basket.standard.order

import android.view.View

import uz.asaxiy.domain.basket.local.models.BasketProduct

class ProductClickListener(
    val adapter: StandardCheckoutAdapter,
    val product: BasketProduct,
    pos: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Clicking does nothing
    }
}
