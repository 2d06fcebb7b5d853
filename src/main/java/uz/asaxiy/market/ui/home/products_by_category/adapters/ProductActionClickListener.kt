/*
 * Sends a product action click to one of two adapters' listeners, chosen by viewType. 0 means a
 * ProductListByCategoryAdapter and calls its image handler; any other value means a ProductAdapter
 * and calls its cart handler.
 */
package uz.asaxiy.market.ui.home.products_by_category.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.installment.adapters.ProductAdapter
import uz.asaxiy.domain.single.dto.Product

// viewType picks which adapter this click belongs to
class ProductActionClickListener(
    val adapter: RecyclerView.Adapter<*>,
    val product: Product,
    position: Int,
    val viewType: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The cast trusts viewType to match the adapter actually passed in. A mismatch throws
        // ClassCastException at click time.
        when (viewType) {
            0 -> {
                val adapter = adapter as ProductListByCategoryAdapter
                adapter.listener?.onProductImageClick(product)
            }
            else -> {
                val adapter = adapter as ProductAdapter
                adapter.listener?.onCartClick(product)
            }
        }
    }
}
