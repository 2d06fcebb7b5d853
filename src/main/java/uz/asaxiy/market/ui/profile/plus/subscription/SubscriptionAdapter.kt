/*
 * Binds subscription price options into RecyclerView rows that show the current price, an optional
 * struck-through old price, the period text and a popular badge. Tapping a row's subscribe button
 * passes its model and its price as text to onItemClick, which the owner assigns; the default does
 * nothing.
 */
package uz.asaxiy.market.ui.profile.plus.subscription

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import databinding.ItemSubscriptionBinding

import uz.asaxiy.domain.profile.dto.plus.PlusPriceModel
import uz.asaxiy.market.R
import uz.asaxiy.market.utils.formatPrice
import uz.asaxiy.utill.hide
import uz.asaxiy.utill.show

class SubscriptionAdapter : RecyclerView.Adapter<SubscriptionAdapter.SubscriptionViewHolder>() {

    /**
     * Replacing this list does not notify the adapter by itself.
     */
    var items: List<PlusPriceModel> = emptyList()
    var onItemClick: (PlusPriceModel, String) -> Unit = { _, _ -> }

    inner class SubscriptionViewHolder(val binding: ItemSubscriptionBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: SubscriptionViewHolder, i: Int) {
        val item = items[i]
        holder.binding.apply {
            // The old price is shown only when it is positive. Null or 0 hides it, so a row never
            // shows a crossed-out zero price.
            if (item.oldPrice != null && (item.oldPrice ?: 0) > 0) {
                tvOldPrice.text = item.oldPrice?.formatPrice(holder.itemView.context)
                // The strike flag is OR-ed in, so any other paint flags stay as they were.
                tvOldPrice.paintFlags = tvOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                tvOldPrice.show()
            } else tvOldPrice.hide()
            tvActualPrice.text = item.price.formatPrice(holder.itemView.context)
            tvPeriod.text = holder.itemView.context.getString(R.string.plus_period_time, item.period)
            tvPopular.visibility = if (item.isPopular) View.VISIBLE else View.GONE
            btnSubscribe.setOnClickListener { onItemClick.invoke(item, item.price.toString()) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubscriptionViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_subscription, parent, false)
        return SubscriptionViewHolder(ItemSubscriptionBinding.bind(view))
    }
}
