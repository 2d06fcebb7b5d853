/*
 * Handles two kinds of click, chosen by actionType. Type 0 flips a BasketProduct's selection,
 * redraws that adapter position and then notifies the adapter's listener, so the listener sees the
 * new value. Any other type passes an image string and its position to
 * ProductImageAdapter.onImageClick. `target` and `extra` hold different types in the two branches.
 */
package uz.asaxiy.market.ui.basket.standard

import android.view.View
import app.installment.adapters.ProductImageAdapter
import uz.asaxiy.domain.basket.local.models.BasketProduct

class BasketItemClickListener(
    private val position: Int,
    private val actionType: Int,
    private val target: Any,
    private val extra: Any,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (actionType) {
            0 -> {
                val product = target as BasketProduct
                val adapter = extra as BasketAdapter
                product.isSelected = !product.isSelected
                adapter.notifyItemChanged(position)
                adapter.listener?.onSelectionChanged(product)
            }

            else -> {
                val adapter = target as ProductImageAdapter
                val image = extra as String

                adapter.onImageClick(
                    image, position,
                )
            }
        }
    }
}
