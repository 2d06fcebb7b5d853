/*
 * Lists a product's installment periods as a row of text cells and keeps a single selection
 * through each item's isSelected flag. Binding colours the selected cell blue with white text and
 * all others white with black text. A tap moves the selection, rebinds every cell and then calls
 * onMonthClick.
 */
package app.installment.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import uz.asaxiy.domain.single.dto.InstallmentByCompany
import uz.asaxiy.market.R

/**
 * The installment periods of a product. A tapped period becomes the only selected one, then
 * onMonthClick runs so the screen can show that period's companies.
 */
class InstallmentMonthAdapter : RecyclerView.Adapter<InstallmentMonthAdapter.MonthViewHolder>() {
    /**
     * Assigning a new list does not notify the adapter; the caller must refresh it.
     */
    var installments: List<InstallmentByCompany> = emptyList()
    /**
     * The default is an empty lambda, so a tap works even when no handler was assigned.
     */
    var onMonthClick: () -> Unit = {}

    class MonthViewHolder(val month: TextView) : RecyclerView.ViewHolder(month)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MonthViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_installment_month, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: MonthViewHolder, position: Int) {
        val item = installments[position]
        holder.month.text = item.label
        val context = holder.month.context
        holder.month.setBackgroundColor(
            ContextCompat.getColor(context, if (item.isSelected) R.color.app_main_blue else R.color.white)
        )
        holder.month.setTextColor(ContextCompat.getColor(context, if (item.isSelected) R.color.white else R.color.black))
        /**
         * The flags are changed before onMonthClick, so the handler can read the newly selected
         * period from installments.
         */
        holder.month.setOnClickListener {
            installments.forEach { it.isSelected = false }
            item.isSelected = true
            notifyDataSetChanged()
            onMonthClick()
        }
    }

    override fun getItemCount() = installments.size
}
