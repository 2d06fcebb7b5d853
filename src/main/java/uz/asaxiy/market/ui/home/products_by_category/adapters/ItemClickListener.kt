/*
 * Forwards a click on whatever view it is attached to as onProductClick for the captured product,
 * and does nothing while the adapter has no listener.
 */
package uz.asaxiy.market.ui.home.products_by_category.adapters

import android.view.View
import uz.asaxiy.domain.single.dto.Product

class ItemClickListener(
    private val adapter: ProductListByCategoryAdapter,
    private val product: Product,
    position: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.listener?.onProductClick(product)
    }
}
