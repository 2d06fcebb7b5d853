/*
 * Shows a list of ValidPayer rows with at most one selected, tracked by selectedIndex.
 * updatePayers diffs the old and new lists by key, keeps the selection only if the same payer is
 * still at that index, and then swaps in the new list. Tapping an available, unchecked row checks
 * it, rebinds the previously selected row, stores the new index and invokes listener.
 * getItemViewType returns the position, so every row has its own view type and holders are never
 * shared between positions.
 */
package shipping

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PaymentTypeItemBinding
import uz.asaxiy.domain.basket.dto.shipping_price.ValidPayer
import uz.asaxiy.market.utils.loadImage

class ShippingPayerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var payers: List<ValidPayer> = emptyList()
    /**
     * -1 means no payer is selected; any other value is an index into payers.
     */
    var selectedIndex = -1

    /** Told of the payer chosen. */
    var listener: ((ValidPayer) -> Unit)? = null

    fun updatePayers(value: List<ValidPayer>) {
        // The diff is computed against the current payers, before the field is replaced.
        val diffResult = DiffUtil.calculateDiff(ValidPayerDiffCallback(payers, value))

        // Example: with selectedIndex 2 and old keys a,b,c, a new list a,c clears the selection
        // because the index is past its end. A new list a,b,d clears it because the key differs,
        // and a,b,c,d keeps it.
        val oldList = payers

        // The selection is dropped when it no longer points at the same payer
        if (selectedIndex < value.size &&
            selectedIndex != -1 &&
            value[selectedIndex].key != oldList[selectedIndex].key
        ) {
            selectedIndex = -1
        } else if (selectedIndex >= value.size) selectedIndex = -1

        payers = value
        // Dispatch comes after payers is set, since the rebinds it triggers read the new list.
        diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(this))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val binding = PaymentTypeItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        return PayerViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        val payerHolder = holder as PayerViewHolder
        val payer = payers[position]

        payerHolder.binding.iconView.loadImage(payer.image)

        // The checked state is set on every bind from selectedIndex, so a reused or rebound row
        // always shows the current selection.
        val isSelected = position == selectedIndex
        payerHolder.binding.radioButton.isChecked = isSelected

        if (!payer.available) {
            payerHolder.binding.radioButton.isEnabled = false
        }

        payerHolder.binding.containerLayout.alpha = if (payer.available) 1f else 0.6f
        payerHolder.binding.nameView.text = payer.name
        // The radio button takes no touches itself, and selection goes only through the
        // container's click listener below.
        payerHolder.binding.radioButton.isClickable = false
        payerHolder.binding.radioButton.isFocusableInTouchMode = false

        payerHolder.binding.containerLayout.setOnClickListener {
            if (payer.available && !payerHolder.binding.radioButton.isChecked) {
                payerHolder.binding.radioButton.isChecked = true
                // The row chosen before is rebound, so its radio button is unchecked.
                if (selectedIndex != -1) notifyItemChanged(selectedIndex)
                // bindingAdapterPosition gives the row's position now, which can differ from the
                // position captured at bind time after list changes.
                selectedIndex = payerHolder.bindingAdapterPosition
                listener?.invoke(payer)
            }
        }
    }

    override fun getItemCount(): Int = payers.size

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getItemViewType(position: Int): Int = position

    interface OnPayerSelectedListener {
        fun onPayerSelected(payer: ValidPayer)
    }

    inner class PayerViewHolder(
        val binding: PaymentTypeItemBinding,
    ) : RecyclerView.ViewHolder(binding.rootLayout)
}
