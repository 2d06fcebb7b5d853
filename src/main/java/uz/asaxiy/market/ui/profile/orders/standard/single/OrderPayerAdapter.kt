/*
 * Lists payers with a radio button each. The adapter draws the selection from selectedPosition but
 * never changes it itself; whoever handles listener does that.
 */
package uz.asaxiy.market.ui.profile.orders.standard.single

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PaymentTypeItemBinding
import uz.asaxiy.domain.basket.dto.shipping_price.ValidPayer
import uz.asaxiy.market.utils.loadImage

/**
 * The order payment sheet's payer list: the sheet keeps the selection itself and is told of the
 * tapped row and its position (the checkout's `ShippingPayerAdapter` is told of the payer).
 */
class OrderPayerAdapter : RecyclerView.Adapter<OrderPayerAdapter.PayerViewHolder>() {
    var list: List<ValidPayer> = emptyList()
    /**
     * -1 means no row is checked, and updatePayers resets it to that.
     */
    var selectedPosition = -1
    var listener: ((View, Int) -> Unit)? = null

    fun updatePayers(value: List<ValidPayer>) {
        list = value
        selectedPosition = -1
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PayerViewHolder(PaymentTypeItemBinding.inflate(LayoutInflater.from(parent.context), parent))

    override fun onBindViewHolder(holder: PayerViewHolder, position: Int) {
        val payer = list[position]
        holder.binding.image.loadImage(payer.image)
        holder.binding.radio.isChecked = position == selectedPosition
        holder.binding.radio.isEnabled = payer.available
        // The radio takes no clicks, so a tap anywhere on the row goes to the row's listener.
        holder.binding.radio.isClickable = false
        // Unavailable payers are dimmed to 60% opacity.
        holder.binding.hui.alpha = if (payer.available) 1f else 0.6f
        holder.binding.paymentName.text = payer.name
        // Unavailable payers take no click
        holder.binding.hui.setOnClickListener {
            // The position is read at tap time rather than at binding, so it stays right if rows
            // have moved since.
            if (payer.available) listener?.invoke(it, holder.bindingAdapterPosition)
        }
    }

    override fun getItemCount(): Int = list.size

    class PayerViewHolder(val binding: PaymentTypeItemBinding) : RecyclerView.ViewHolder(binding.rootView)
}
