/*
 * One click listener shared by three adapters. viewType picks both the adapter cast and the data
 * cast: 0 is a product in ProductListByCategoryAdapter, 1 is a Sort in SortAdapter, and anything
 * else is a LastWatchedProductDto in LastWatchedAdapter.
 */
package uz.asaxiy.market.ui.home.products_by_category.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.installment.adapters.LastWatchedAdapter
import sorting.SortAdapter
import uz.asaxiy.domain.home.product_list.dto.sort.Sort
import uz.asaxiy.domain.single.dto.Product
import uz.asaxiy.domain.single.dto.last_watched.LastWatchedProductDto

// viewType picks which adapter (and which kind of data) this click belongs to
class ProductClickListener(
    val adapter: RecyclerView.Adapter<*>,
    val data: Any,
    val position: Int,
    val viewType: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Both casts depend on the caller pairing viewType with the matching adapter and data. For
        // example, viewType 1 with a Product throws ClassCastException when clicked.
        when (viewType) {
            0 -> {
                val adapter = adapter as ProductListByCategoryAdapter
                val product = data as Product
                adapter.listener?.onProductClick(product)
            }
            1 -> {
                val adapter = adapter as SortAdapter
                val sort = data as Sort
                // The stored position goes along with the sort, so the listener knows which row
                // was picked.
                adapter.listener?.onSortSelected(sort, position)
            }
            else -> {
                val adapter = adapter as LastWatchedAdapter
                val dto = data as LastWatchedProductDto
                adapter.listener?.onCartClick(dto)
            }
        }
    }
}
