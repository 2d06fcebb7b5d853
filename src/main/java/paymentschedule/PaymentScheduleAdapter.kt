/*
 * Renders a contract's schedule through ListAdapter, which compares each submitted list against
 * the old one using DIFF. Rows match by item_id and are redrawn when Item equality says they
 * differ. Each row shows the start date, the amount with a currency suffix and the status name.
 * The pay button appears only while the month has a positive saldo.
 */
package paymentschedule

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import uz.asaxiy.domain.murobaha.dto.order.Item
import uz.asaxiy.market.R
import uz.asaxiy.utill.formatAmount

/** A contract's payment schedule; an unpaid month has a pay button that hands the row to [onPay]. */
class PaymentScheduleAdapter(val onPay: (Item) -> Unit) :
    ListAdapter<Item, PaymentScheduleAdapter.ScheduleViewHolder>(DIFF) {

    /**
     * Looks the views up once per holder, so binding does not search the view tree each time.
     */
    class ScheduleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val date: TextView = view.findViewById(R.id.date)
        val amount: TextView = view.findViewById(R.id.amount)
        val status: TextView = view.findViewById(R.id.status)
        val pay: View = view.findViewById(R.id.pay_month)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ScheduleViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_payment_schedule, parent, false)
    )

    override fun onBindViewHolder(holder: ScheduleViewHolder, position: Int) {
        val item = getItem(position)
        holder.date.text = item.starts_in
        // The formatted amount is followed directly by the currency string, with no space added
        // here.
        holder.amount.text = item.amount.formatAmount() + holder.itemView.context.getString(R.string.som)
        holder.status.text = item.status_name
        // A saldo of zero or below hides the button. GONE also removes its space from the row.
        holder.pay.visibility = if (item.saldo > 0) View.VISIBLE else View.GONE
        // The listener is reset on every bind, so a recycled row pays for the item it now shows
        // and not a previous one.
        holder.pay.setOnClickListener { onPay(item) }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<Item>() {
            override fun areItemsTheSame(oldItem: Item, newItem: Item) = oldItem.item_id == newItem.item_id
            override fun areContentsTheSame(oldItem: Item, newItem: Item) = oldItem == newItem
        }
    }
}
