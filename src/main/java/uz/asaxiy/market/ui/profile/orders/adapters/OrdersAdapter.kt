/*
 * Binds paged orders to item_order rows; PagingDataAdapter feeds the pages and diffs them by order
 * id, and taps go to whatever listener is set at the moment of the tap.
 */
package uz.asaxiy.market.ui.profile.orders.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import uz.asaxiy.domain.orders.dto.order.Order
import uz.asaxiy.market.R
import uz.asaxiy.utill.formatAmount

/** The pages of the user's orders: number, products and total of each; a tap reports the order. */
class OrdersAdapter : PagingDataAdapter<Order, OrdersAdapter.OrderViewHolder>(OrderDiffCallback()) {
    interface OnOrderClickListener {
        fun onOrderClick(order: Order)
    }

    var onClickListener: OnOrderClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        OrderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_order, parent, false))

    override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
        // A placeholder for a page not loaded yet comes back as null, and its row is left as it
        // was.
        val order = getItem(position) ?: return
        val context = holder.itemView.context
        holder.number.text = context.getString(R.string.order_number, order.id)
        // One line per product: two items give "Book × 2" and "Pen × 1" on separate lines.
        holder.products.text = order.items.joinToString("\n") { "${it.productName} × ${it.quantity}" }
        // The shown sum includes shipping: a total of 100000 with 20000 shipping is formatted as
        // 120000, followed by the currency word.
        holder.total.text = formatAmount(order.total + order.shipping) + " " + context.getString(R.string.som)
        holder.itemView.setOnClickListener { onClickListener?.onOrderClick(order) }
    }

    class OrderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val number: TextView = view.findViewById(R.id.order_number)
        val products: TextView = view.findViewById(R.id.order_products)
        val total: TextView = view.findViewById(R.id.order_total)
    }

    class OrderDiffCallback : DiffUtil.ItemCallback<Order>() {
        /**
         * Rows match by id and redraw only when the two orders differ by equals.
         */
        override fun areItemsTheSame(oldItem: Order, newItem: Order) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: Order, newItem: Order) = oldItem == newItem
    }
}
