/*
 * Shows payment services in a RecyclerView with a radio button per row that only mirrors
 * selectedPosition. A tap on the row records the new position and passes the payer to onItemClick.
 * The adapter itself never calls notify, so the checked radio changes on screen only when the
 * listener refreshes the list.
 */
package payment

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PaymentTypeItemBinding
import uz.asaxiy.domain.murobaha.dto.order.Payer
import uz.asaxiy.market.utils.loadImage

/**
 * A contract's pay chooser list: one row per payment service, the chosen one checked; a tap tells
 * [onItemClick] of the payer, whose listener refreshes the list.
 */
class PayerAdapter(
    val context: Context,
    val payers: List<Payer>,
    val activity: FragmentActivity,
) : RecyclerView.Adapter<PayerAdapter.PayerViewHolder>() {
    /**
     * -1 means nothing is chosen, so no radio button is checked before the first tap.
     */
    var selectedPosition = -1
    var onItemClick: PayerListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PayerViewHolder(PaymentTypeItemBinding.inflate(LayoutInflater.from(context), parent))

    override fun onBindViewHolder(holder: PayerViewHolder, position: Int) {
        val payer = payers[position]
        holder.binding.image.loadImage(payer.logo_link)
        holder.binding.paymentName.text = payer.platform_name
        holder.binding.radio.isChecked = position == selectedPosition
        // Not clickable, so the check state changes only through selectedPosition on rebind.
        holder.binding.radio.isClickable = false
        holder.binding.hui.setOnClickListener {
            // The position is read at tap time rather than captured at bind. It is -1 if the row
            // is being removed, which clears the choice.
            selectedPosition = holder.bindingAdapterPosition
            onItemClick?.onPayerReceived(payer)
        }
    }

    override fun getItemCount(): Int = payers.size

    fun interface PayerListener {
        fun onPayerReceived(payer: Payer)
    }

    class PayerViewHolder(val binding: PaymentTypeItemBinding) : RecyclerView.ViewHolder(binding.rootView)
}
