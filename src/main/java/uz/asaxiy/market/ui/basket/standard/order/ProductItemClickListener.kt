/*
 * Sends a product tap to the owning adapter's listener, choosing the adapter and payload types by
 * actionType. 0 means a basket count increase with a BasketProduct. 1 means a product click on a
 * ProductAdapter. Any other value means an image click on a ProductListByCategoryAdapter.
 */
package uz.asaxiy.market.ui.basket.standard.order

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.io.Serializable
import uz.asaxiy.domain.basket.local.models.BasketProduct
import uz.asaxiy.domain.single.dto.Product
import uz.asaxiy.market.ui.home.product.ProductAdapter
import uz.asaxiy.market.ui.home.products_by_category.adapters.ProductListByCategoryAdapter

// The position argument is accepted but not used by any of the actions.
class ProductItemClickListener(
    private val owner: RecyclerView.Adapter<*>,
    private val payload: Serializable,
    position: Int,
    private val actionType: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (actionType) {
            0 -> {
                // The casts throw ClassCastException if actionType does not match the owner and
                // payload given.
                val adapter = owner as BasketProductAdapter
                val product = payload as BasketProduct
                adapter.listener?.onIncreaseCount(product)
            }

            1 -> {
                val adapter = owner as ProductAdapter
                val product = payload as Product
                // If the adapter's listener is null, the click is dropped silently.
                adapter.listener?.onProductClick(product)
            }

            else -> {
                val adapter = owner as ProductListByCategoryAdapter
                val product = payload as Product
                adapter.listener?.onProductImageClick(product)
            }

        }
    }
}
