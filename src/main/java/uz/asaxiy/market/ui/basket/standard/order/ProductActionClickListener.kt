/*
 * Sends a row tap to the listener of the adapter that owns the row. The adapter's type and the
 * payload's type are chosen by actionType. With 0, it expects a BasketProductAdapter and a
 * BasketProduct and reports a count decrease. Any other value expects a LastWatchedAdapter and a
 * LastWatchedProductDto and reports an item click.
 */
package uz.asaxiy.market.ui.basket.standard.order

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.installment.adapters.LastWatchedAdapter
import uz.asaxiy.domain.basket.local.models.BasketProduct
import uz.asaxiy.domain.single.dto.last_watched.LastWatchedProductDto

// The position argument is accepted but not used by any of the actions.
class ProductActionClickListener(
    private val owner: RecyclerView.Adapter<*>,
    private val payload: Any,
    position: Int,
    private val actionType: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (actionType) {
            0 -> {
                // These casts throw ClassCastException if actionType does not match the owner and
                // payload actually passed.
                val adapter = owner as BasketProductAdapter
                val product = payload as BasketProduct
                adapter.listener?.onDecreaseCount(product)
            }

            else -> {
                val adapter = owner as LastWatchedAdapter
                val product = payload as LastWatchedProductDto
                adapter.listener?.onItemClick(product)
            }
        }
    }
}
