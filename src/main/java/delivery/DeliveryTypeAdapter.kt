/*
 * Shows a region's delivery types with DiffUtil-driven updates. Each row shows the type's name,
 * and a tap calls the onItemClick held at that moment, which defaults to nothing.
 */
package delivery

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SingleTextBinding
import uz.asaxiy.domain.basket.dto.delivery_point.DeliveryTypeByRegionId

/** The delivery types of a region (courier, pickup points...), one row each with its name; a tapped row goes to onItemClick. */
open class DeliveryTypeAdapter : ListAdapter<DeliveryTypeByRegionId, DeliveryTypeAdapter.Holder>(Diff) {
    var onItemClick: (DeliveryTypeByRegionId) -> Unit = {}

    class Holder(val binding: SingleTextBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(SingleTextBinding.inflate(LayoutInflater.from(parent.context)))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val type = getItem(position)
        holder.binding.textView.text = type.deliveryPointName
        holder.itemView.setOnClickListener { onItemClick(type) }
    }

    private object Diff : DiffUtil.ItemCallback<DeliveryTypeByRegionId>() {
        /**
         * deliveryPointType is the row key: a new list with the same type at a new place moves
         * that row, and two entries sharing a type look like one item to the diff.
         */
        override fun areItemsTheSame(old: DeliveryTypeByRegionId, new: DeliveryTypeByRegionId) =
            old.deliveryPointType == new.deliveryPointType

        /**
         * Equality decides whether a row with the same type is rebound.
         */
        override fun areContentsTheSame(old: DeliveryTypeByRegionId, new: DeliveryTypeByRegionId) = old == new
    }
}
