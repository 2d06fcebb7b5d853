/*
 * Toggles a product's membership in CompareStore when a favorite button in a paged product row is
 * tapped, then tells the adapter's listener the new state and redraws that row. Which concrete
 * adapter and view holder the generic constructor arguments are cast to depends on viewType.
 */
package uz.asaxiy.market.ui.home.product

import android.view.View
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import uz.asaxiy.domain.single.dto.Product
import uz.asaxiy.market.ui.home.products_by_category.adapters.ProductListByCategoryAdapter
import compare.CompareStore

internal class FavoriteClickListener(
    private val product: Product,
    private val holder: RecyclerView.ViewHolder,
    private val adapter: PagingDataAdapter<*, *>,
    private val position: Int,
    private val viewType: Int,
) : View.OnClickListener {
    // viewType 0 belongs to ProductAdapter, any other value to ProductListByCategoryAdapter
    override fun onClick(v: View?) {
        when (viewType) {
            0 -> {
                // These casts throw ClassCastException if the holder and adapter don't match the
                // chosen viewType.
                holder as ProductAdapter.ProductViewHolder
                adapter as ProductAdapter
                // The state is read before toggling, so !isFavorite is the new state: a stored id
                // is removed and the listener gets false.
                val isFavorite = CompareStore.contains(product.id)
                val context = holder.binding.root.context
                if (isFavorite)
                    CompareStore.remove(context, product.id)
                else
                    CompareStore.add(context, product.id)
                adapter.listener?.onGuestAction(product, !isFavorite)
                // The redraw happens even when the listener is null.
                adapter.notifyItemChanged(position)
            }

            else -> {
                holder as ProductListByCategoryAdapter.GalleryViewHolder
                adapter as ProductListByCategoryAdapter
                val isFavorite = CompareStore.contains(product.id)
                val context = holder.galleryBinding.root.context
                if (isFavorite)
                    CompareStore.remove(context, product.id)
                else
                    CompareStore.add(context, product.id)
                adapter.listener?.onCartClick(product, !isFavorite)
                adapter.notifyItemChanged(position)
            }
        }
    }
}
