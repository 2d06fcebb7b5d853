/*
 * Shows Address rows as plain names and reports taps. ListAdapter diffs submitted lists with
 * AddressDiffCallback. Each bind colors the name by comparing the row's id with selectedId, and
 * attaches a click that reads onItemClick only when tapped, so a listener set later still applies.
 * Both setters and the property write the one onItemClick field, so the last one set wins.
 */
package address.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemAddressSpinnerBinding
import uz.asaxiy.domain.basket.dto.address.Address
import uz.asaxiy.market.R

open class AddressAdapter : ListAdapter<Address, RecyclerView.ViewHolder>(AddressDiffCallback()) {

    /**
     * Id of the highlighted row, or null for none. Setting it does not redraw any row, so a row
     * changes color only when it is next bound.
     */
    var selectedId: Int? = null
    var onItemClick: ((Address) -> Unit)? = null

    /** The same listener, under the name the pickup point list's region filter sets. */
    var onClickListener: ((Address) -> Unit)?
        get() = onItemClick
        set(value) {
            onItemClick = value
        }

    fun setOnItemClickListener(listener: (Address) -> Unit) {
        onItemClick = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemAddressSpinnerBinding.inflate(LayoutInflater.from(parent.context), parent)
        return AddressViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val address = getItem(position)
        with(holder as AddressViewHolder) {
            binding.address.text = address.name
            // For selectedId 5, the row with id 5 gets app_main_blue and a row with id 7 gets
            // blue_gray_900.
            val textColor = if (selectedId != null && selectedId == address.id)
                holder.itemView.context.getColor(R.color.app_main_blue)
            else
                holder.itemView.context.getColor(R.color.blue_gray_900)
            binding.address.setTextColor(textColor)
            holder.itemView.setOnClickListener {
                onItemClick?.invoke(address)
            }
        }
    }

    class AddressViewHolder(val binding: ItemAddressSpinnerBinding) :
        RecyclerView.ViewHolder(binding.root) {
        companion object{
            const val VIEW_TYPE=0
        }
    }

    class AddressDiffCallback : DiffUtil.ItemCallback<Address>() {
        override fun areItemsTheSame(oldItem: Address, newItem: Address): Boolean =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: Address, newItem: Address): Boolean =
            oldItem == newItem
    }

}
