/*
 * Displays saved addresses from a paged source as cards, one per address, and turns taps into the
 * two constructor callbacks. Each row is inflated from item_address, and its children are found
 * one by one and put into a ListRowBinding; creation throws if any child is absent. Binding styles
 * the card by whether the address is the main one. Both click handlers capture that bind's
 * MyAddress, so a tap reports the address shown at bind time. PagingDataAdapter compares pages
 * with MyAddressDiffCallback.
 */
package address.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageButton
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListRowBinding
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.viewbinding.ViewBindings
import uz.asaxiy.domain.profile.dto.address.CreateAddressRequest
import uz.asaxiy.domain.profile.dto.address.MyAddress
import uz.asaxiy.market.R

/**
 * onAddressSelect receives the tapped address. onAddressUpdate receives a ready request plus the
 * id of the address it is for.
 */
class MyAddressPagingAdapter(
    val onAddressSelect: (MyAddress) -> Unit,
    val onAddressUpdate: (CreateAddressRequest, Int) -> Unit
) : PagingDataAdapter<MyAddress, RecyclerView.ViewHolder>(MyAddressDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_address, parent, false)
        // Child views are looked up one by one; the first missing one is reported by its resource name
        var missingId = R.id.city
        val city = ViewBindings.findChildViewById<View>(view, R.id.city) as TextView?
        if (city != null) {
            // missingId is moved forward just before each lookup, so when a lookup returns null it
            // still names that view. If city and district are found but full_address is absent,
            // the error names full_address.
            missingId = R.id.district
            val district = ViewBindings.findChildViewById<View>(view, R.id.district) as TextView?
            if (district != null) {
                missingId = R.id.full_address
                val fullAddress = ViewBindings.findChildViewById<View>(view, R.id.full_address) as TextView?
                if (fullAddress != null) {
                    missingId = R.id.main_address
                    val mainAddress = ViewBindings.findChildViewById<View>(view, R.id.main_address) as FrameLayout?
                    if (mainAddress != null) {
                        missingId = R.id.main_address_text
                        val mainAddressText =
                            ViewBindings.findChildViewById<View>(view, R.id.main_address_text) as TextView?
                        if (mainAddressText != null) {
                            missingId = R.id.menu
                            val menu = ViewBindings.findChildViewById<View>(view, R.id.menu) as AppCompatImageButton?
                            if (menu != null) {
                                missingId = R.id.region
                                val region = ViewBindings.findChildViewById<View>(view, R.id.region) as TextView?
                                if (region != null) {
                                    // The root is cast to LinearLayout, so item_address must have
                                    // a LinearLayout root or this cast throws ClassCastException.
                                    val binding = ListRowBinding(
                                        view as LinearLayout,
                                        city,
                                        district,
                                        fullAddress,
                                        mainAddress,
                                        mainAddressText,
                                        menu,
                                        region
                                    )
                                    return MyAddressViewHolder(binding)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the seven lookups came back null.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItem can return null for a paged slot not yet loaded. The let then skips binding, and
        // a recycled holder keeps the texts and listeners of its last address.
        val myAddress = getItem(position)
        with(holder as MyAddressViewHolder) {
            myAddress?.let {
                binding.captionText.text = it.fullAddress
                binding.footerText.text = it.regionName
                binding.titleText.text = it.cityName
                binding.subtitleText.text = it.districtName
                // Both branches set the label, background and start drawable, so a recycled row
                // never keeps the other state's look.
                if (it.isMain) {
                    binding.valueText.text = holder.itemView.context.getString(R.string.main_address)
                    binding.root.background = ContextCompat.getDrawable(
                        holder.itemView.context,
                        R.drawable.rounded_yellow_stroke_shape_8dp
                    )
                    // The check icon is tinted white, then placed at the start of the label with
                    // its own bounds.
                    val checkMarck = ContextCompat.getDrawable(
                        holder.itemView.context,
                        R.drawable.ic_check
                    )!!
                    DrawableCompat.setTint(
                        checkMarck,
                        ContextCompat.getColor(
                            holder.itemView.context,
                            R.color.white
                        )
                    )
                    binding.valueText.setCompoundDrawablesWithIntrinsicBounds(
                        checkMarck,
                        null,
                        null,
                        null
                    )
                } else {
                    binding.valueText.text =
                        holder.itemView.context.getString(R.string.set_as_main_address)
                    binding.root.background = ContextCompat.getDrawable(
                        holder.itemView.context, R.drawable.rounded_white_stroke_shape_8dp
                    )
                    binding.valueText.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        null,
                        null
                    )
                }
                // Tapping the container reports the whole MyAddress bound here.
                binding.container.setOnClickListener { _ ->
                    onAddressSelect(it)
                }

                // the row's button makes the address the main one, sending it back unchanged but for the mark
                binding.actionButton.setOnClickListener { _ ->
                    onAddressUpdate(CreateAddressRequest(it.regionId, it.cityId, it.districtId, true, it.landmark, it.lat, it.lng), it.id)
                }

            }
        }
    }

    /**
     * The holder's item view is the binding's rootLayout. VIEW_TYPE is 0, and onCreateViewHolder
     * ignores viewType.
     */
    class MyAddressViewHolder(val binding: ListRowBinding) : RecyclerView.ViewHolder(binding.rootLayout) {
        companion object {
            const val VIEW_TYPE = 0
        }
    }

    /**
     * Rows match by id, and a matched row is rebound only when MyAddress equality says its
     * contents changed.
     */
    class MyAddressDiffCallback : DiffUtil.ItemCallback<MyAddress>() {
        override fun areItemsTheSame(oldItem: MyAddress, newItem: MyAddress): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: MyAddress, newItem: MyAddress): Boolean {
            return oldItem == newItem
        }
    }
}
