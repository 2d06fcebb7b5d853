package delivery

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SingleTextBinding
import uz.asaxiy.domain.basket.dto.delivery_point.DeliveryTypeByRegionId

/** The delivery types of a region (courier, pickup points...), one row each with its name. */
class DeliveryTypeAdapter : ListAdapter<DeliveryTypeByRegionId, DeliveryTypeAdapter.Holder>(Diff) {

    class Holder(val binding: SingleTextBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(SingleTextBinding.inflate(LayoutInflater.from(parent.context)))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.textView.text = getItem(position).deliveryPointName
    }

    private object Diff : DiffUtil.ItemCallback<DeliveryTypeByRegionId>() {
        override fun areItemsTheSame(old: DeliveryTypeByRegionId, new: DeliveryTypeByRegionId) =
            old.deliveryPointType == new.deliveryPointType

        override fun areContentsTheSame(old: DeliveryTypeByRegionId, new: DeliveryTypeByRegionId) = old == new
    }
}
