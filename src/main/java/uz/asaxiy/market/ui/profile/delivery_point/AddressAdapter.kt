/*
 * Shows a list of Address names, one row each, and passes the tapped row's Address to the
 * onItemClick callback given at construction. Rows are inflated in onCreateViewHolder, filled and
 * wired in onBindViewHolder, and counted from addresses.
 */
package uz.asaxiy.market.ui.profile.delivery_point

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemAddressSpinnerBinding
import uz.asaxiy.domain.basket.dto.address.Address

class AddressAdapter(
    val onItemClick: (Address) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Reassigning this list does not redraw the rows; the caller must notify the adapter after
     * changing it.
     */
    var addresses = emptyList<Address>()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as AddressViewHolder
        val address = addresses[position]
        holder.binding.apply {
            this.address.text = address.name
            // The listener is set again on every bind, so a recycled row reports the address it
            // now shows.
            this.address.setOnClickListener {
                onItemClick(address)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemAddressSpinnerBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return AddressViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return addresses.size
    }

    inner class AddressViewHolder(
        val binding: ItemAddressSpinnerBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
