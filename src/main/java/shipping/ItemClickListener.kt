/*
 * Handles a row click, with behaviour chosen by type. Type 0 selects a payer in a PayerAdapter.
 * Any other value toggles a product in CompareStore, reports the new state to the
 * FavouriteAdapter's actionListener and rebinds the row. The click has no state of its own: item,
 * holder, adapter and position are fixed when the listener is created.
 */
package shipping

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import compare.CompareStore
import uz.asaxiy.domain.basket.dto.shipping_price.ValidPayer
import uz.asaxiy.domain.single.dto.Product
import uz.asaxiy.market.ui.profile.my_favourites.FavouriteAdapter

class ItemClickListener(
    val item: Any,
    val holder: RecyclerView.ViewHolder,
    val adapter: RecyclerView.Adapter<*>,
    val position: Int,
    val type: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                // Type 0 requires a ValidPayer, a PayerAdapter.PayerViewHolder and a PayerAdapter,
                // and any mismatch throws ClassCastException on click.
                val payer = item as ValidPayer
                val payerHolder = holder as PayerAdapter.PayerViewHolder
                val payerAdapter = adapter as PayerAdapter

                // Taps on an unavailable payer or an already checked row do nothing, so the
                // listener is told only about a new choice.
                if (payer.available && !payerHolder.binding.radioButton.isChecked) {
                    payerHolder.binding.radioButton.isChecked = true
                    payerAdapter.selectedIndex = payerHolder.bindingAdapterPosition
                    payerAdapter.listener?.onPayerSelected(payer)
                }
            }

            else -> {
                val product = item as Product
                val favouriteHolder = holder as FavouriteAdapter.FavouriteViewHolder
                val favouriteAdapter = adapter as FavouriteAdapter

                // The store is read before it is changed, so isCheckedNow is the old state and
                // !isCheckedNow is the new state passed to the listener.
                val isCheckedNow = CompareStore.isCompared(product.id)

                if (isCheckedNow) {
                    CompareStore.remove(favouriteHolder.binding.root.context, product.id)
                } else {
                    CompareStore.add(favouriteHolder.binding.root.context, product.id)
                }

                favouriteAdapter.actionListener?.onCompareToggled(product, !isCheckedNow)

                // Uses the position captured when the listener was built, so that row rebinds and
                // shows its new compare state.
                favouriteAdapter.notifyItemChanged(position)
            }
        }
    }
}
