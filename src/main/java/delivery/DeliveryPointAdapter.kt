/*
 * Shows a list of pickup points with DiffUtil-driven updates. Submitted lists are diffed by point
 * id, each row shows the point's name, and a tap calls whatever onItemClick holds at that moment.
 */
package delivery

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SingleTextBinding
import uz.asaxiy.domain.basket.dto.delivery_point.Point

/** The pickup points of a delivery type, one row each with its name; a tapped row goes to onItemClick. */
open class DeliveryPointAdapter : ListAdapter<Point, DeliveryPointAdapter.Holder>(Diff) {
    /**
     * Defaults to doing nothing. It can be replaced at any time, because row listeners read this
     * property when tapped.
     */
    var onItemClick: (Point) -> Unit = {}

    class Holder(val binding: SingleTextBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(SingleTextBinding.inflate(LayoutInflater.from(parent.context)))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val point = getItem(position)
        holder.binding.textView.text = point.pointName
        /**
         * Rebinding a recycled row replaces its listener, so a tap always reports the point bound
         * last.
         */
        holder.itemView.setOnClickListener { onItemClick(point) }
    }

    private object Diff : DiffUtil.ItemCallback<Point>() {
        override fun areItemsTheSame(old: Point, new: Point) = old.id == new.id
        override fun areContentsTheSame(old: Point, new: Point) = old == new
    }
}
