/*
 * Toggles the product's entry in CompareStore on click, then tells the adapter's listener the new
 * state and redraws that row.
 */
package uz.asaxiy.market.ui.home.products_by_category.adapters

import android.view.View
import compare.CompareStore
import uz.asaxiy.domain.single.dto.Product

class FavoriteClickListener(
    val product: Product,
    val holder: ProductListByCategoryAdapter.MosaicViewHolder,
    val adapter: ProductListByCategoryAdapter,
    val position: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val exist = CompareStore.contains(product.id)

        if (exist) {
            CompareStore.remove(holder.mosaicBinding.root.context, product.id)
        } else {
            CompareStore.add(holder.mosaicBinding.root.context, product.id)
        }

        // !exist is the state after the toggle: true when the product was just added, false when
        // it was removed.
        adapter.listener?.onCartClick(product, !exist)
        adapter.notifyItemChanged(position)
    }
}
