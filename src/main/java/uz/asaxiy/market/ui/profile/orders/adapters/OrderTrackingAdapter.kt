/*
 * Binds the in-progress orders to item_tracking_order rows; the list is diffed by order id, so
 * after submitList only changed rows redraw.
 */
package uz.asaxiy.market.ui.profile.orders.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import uz.asaxiy.domain.profile.dto.me.Order
import uz.asaxiy.market.R

/** The profile's orders in progress: number, stage and date; a tap hands on the order's id. */
class OrderTrackingAdapter : ListAdapter<Order, OrderTrackingAdapter.ViewHolder>(OrderDiff) {

    /**
     * Read at tap time, so it may be set after binding; while it is null, taps do nothing.
     */
    var onOrderClick: ((Int) -> Unit)? = null

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val number: TextView = view.findViewById(R.id.order_number)
        val stage: TextView = view.findViewById(R.id.stage_name)
        val date: TextView = view.findViewById(R.id.date)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_tracking_order, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val order = getItem(position)
        // An order with no id shows as number 0, and a tap on it reports nothing.
        holder.number.text = holder.itemView.context.getString(R.string.profile_order_number, order.id ?: 0)
        holder.stage.text = order.stageName
        holder.date.text = order.date
        holder.itemView.setOnClickListener { order.id?.let { id -> onOrderClick?.invoke(id) } }
    }

    private object OrderDiff : DiffUtil.ItemCallback<Order>() {
        override fun areItemsTheSame(oldItem: Order, newItem: Order) = oldItem.id == newItem.id
        /**
         * Same id means the same row, and that row is rebound only when the two orders are not
         * equal.
         */
        override fun areContentsTheSame(oldItem: Order, newItem: Order) = oldItem == newItem
    }
}
