/*
 * Routes a view click to one of several handlers chosen by an integer action code, with owner and
 * item passed untyped and cast back inside onClick, so a code paired with the wrong argument types
 * throws ClassCastException. Action 0 serves the installment basket checkbox; the secondary
 * constructor fixes the code to 1 for the standard checkout list.
 */
package uz.asaxiy.market.ui.basket.installment

import android.view.View
import uz.asaxiy.domain.basket.local.models.BasketProduct
import uz.asaxiy.domain.single.dto.Product
import uz.asaxiy.market.ui.basket.standard.order.BasketProductAdapter as StandardCheckoutAdapter
import uz.asaxiy.market.ui.home.products_by_category.adapters.ProductListByCategoryAdapter

// Click listener shared by several lists; [action] selects which handler runs.
class InstallmentClickListener(private val position: Int, private val action: Int, private val item: Any, private val owner: Any) : View.OnClickListener {

    constructor(owner: StandardCheckoutAdapter, item: BasketProduct, position: Int) : this(position, 1, item, owner)

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val product = item as BasketProduct
                val adapter = owner as InstallmentBasketAdapter

                // Flips the flag on the shared model object, so getSelectedProducts sees it. Then
                // it redraws the row at the position captured at bind time, and only after that
                // tells the listener.
                product.isSelected = !product.isSelected
                adapter.notifyItemChanged(position)
                adapter.listener?.onSelectionChanged(product)
            }

            1 -> {
                // The standard checkout list only checks the types here and does nothing else.
                val adapter = owner as StandardCheckoutAdapter
                val item = item as BasketProduct

            }

            else -> {
                val adapter = item as ProductListByCategoryAdapter
                val product = owner as Product

                adapter.listener?.onProductClick(product)
            }
        }
    }
}
