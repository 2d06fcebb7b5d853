package shipping

import android.view.LayoutInflater
import android.view.View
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
     * The value -1 means no payer is selected.
     */
    var selectedIndex = -1

    /** The order payment sheet's names of the list and the selection. */
    val list get() = payers
    var selectedPosition by ::selectedIndex

    /** Hears the tapped row and its position. */
    var listener: ((View, Int) -> Unit)? = null

    fun updatePayers(value: List<ValidPayer>) {
        // The diff must be computed against the list still held, before it is replaced.
        val diffResult = DiffUtil.calculateDiff(ValidPayerDiffCallback(payers, value))

        val oldList = payers

        // The selection is dropped when it no longer points at the same payer
        if (selectedIndex < value.size &&
            selectedIndex != -1 &&
            value[selectedIndex].key != oldList[selectedIndex].key
        ) {
            selectedIndex = -1
        } else if (selectedIndex >= value.size) selectedIndex = -1

        payers = value
        // The new list is assigned before updates are dispatched, because rebinding reads payers.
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

        payerHolder.binding.image.loadImage(payer.image)

        val isSelected = position == selectedIndex
        payerHolder.binding.radio.isChecked = isSelected

        // The radio button is only ever disabled here, never enabled again, so a reused holder
        // keeps its earlier disabled state.
        if (!payer.available) {
            payerHolder.binding.radio.isEnabled = false
        }

        payerHolder.binding.hui.alpha = if (payer.available) 1f else 0.6f
        payerHolder.binding.paymentName.text = payer.name
        // Clicks go to the container, so the radio button itself does not toggle on its own.
        payerHolder.binding.radio.isClickable = false
        payerHolder.binding.radio.isFocusableInTouchMode = false

        // Unavailable payers take no click
        payerHolder.binding.hui.setOnClickListener {
            if (payer.available) listener?.invoke(it, payerHolder.bindingAdapterPosition)
        }
    }

    override fun getItemCount(): Int = payers.size

    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Every position is its own view type, so holders are never reused across positions.
     */
    override fun getItemViewType(position: Int): Int = position

    interface OnPayerSelectedListener {
        fun onPayerSelected(payer: ValidPayer)
    }

    inner class PayerViewHolder(
        val binding: PaymentTypeItemBinding,
    ) : RecyclerView.ViewHolder(binding.rootView)
}
