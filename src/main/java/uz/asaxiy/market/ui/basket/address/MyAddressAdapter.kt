/*
 * Displays paged saved addresses, filling each row's text from a MyAddress. Tapping a row hands
 * that address to the onAddressSelected callback. AddressDiffCallback lets paging updates match
 * rows by id and redraw only those whose contents changed.
 */
package uz.asaxiy.market.ui.basket.address

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemChooseAddressHomeBinding
import uz.asaxiy.domain.profile.dto.address.MyAddress
import uz.asaxiy.utill.hide

class MyAddressAdapter :
    PagingDataAdapter<MyAddress, MyAddressAdapter.AddressViewHolder>(AddressDiffCallback()) {
    /**
     * The callback is read at click time, so it can be set after rows are bound. While it is null,
     * taps do nothing.
     */
    var onAddressSelected: ((MyAddress) -> Unit)? = null
    inner class AddressViewHolder(val binding: ItemChooseAddressHomeBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): AddressViewHolder {
        val binding =
            ItemChooseAddressHomeBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
        return AddressViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: AddressViewHolder,
        position: Int,
    ) {
        // A null item returns early, so a recycled row keeps whatever it showed before.
        val item = getItem(position) ?: return
        with(holder.binding) {
            hide(menu)

            val address = item.fullAddress
            fullAddress.text = address
            region.text = item.regionName
            city.text = item.cityName
            district.text = item.districtName

            holder.itemView.setOnClickListener {
                onAddressSelected?.invoke(item)
            }
        }
    }

    class AddressDiffCallback : DiffUtil.ItemCallback<MyAddress>() {
        /**
         * Rows are the same item when their ids match, even if other fields differ.
         */
        override fun areItemsTheSame(
            oldItem: MyAddress,
            newItem: MyAddress,
        ): Boolean = oldItem.id == newItem.id

        /**
         * Contents are compared with ==, which calls equals on MyAddress.
         */
        override fun areContentsTheSame(
            oldItem: MyAddress,
            newItem: MyAddress,
        ): Boolean = oldItem == newItem
    }
}
