/*
 * Shows paged installment plans as list rows. Each bound row fills its text views from one
 * Installment and appends the som string to the amounts. It tints the status label for two status
 * codes and sends taps on the row or the label to a listener that the owner assigns. The diff
 * callback matches rows by creation time and then compares whole items, so paging updates rebind
 * only the rows that changed.
 */
package app.installment

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemOrderInstallmentPlanBinding
import uz.asaxiy.domain.murobaha.dto.order.Installment
import uz.asaxiy.market.R
import uz.asaxiy.utill.formatAmount

class InstallmentAdapter() :
    PagingDataAdapter<Installment, InstallmentAdapter.InstallmentViewHolder>(InstallmentDiffCallback()) {

    /**
     * Must be assigned before a bound row is tapped; reading it while unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var clickListener: OnInstallmentClickListener

    @SuppressLint("SetTextI18n", "UseCompatLoadingForColorStateLists")
    override fun onBindViewHolder(holder: InstallmentViewHolder, position: Int) {
        // Paging may return null for a position that is not loaded yet; such rows are left
        // unbound.
        val plan = getItem(position) ?: return
        val binding = holder.binding
        binding.date.text = plan.created_at
        binding.payId.text = plan.pay_id
        // Total, paid and saldo_coming amounts are shown through their raw toString plus the som
        // suffix, while cashback below goes through formatAmount first.
        val totalAmount = plan.amount
        val totalValue =
            totalAmount.toString() + holder.itemView.context.resources.getString(R.string.som)
        binding.total.text = totalValue
        val paidAmount = plan.paid_amount
        val paidValue =
            paidAmount.toString() + holder.itemView.context.resources.getString(R.string.som)
        binding.paid.text = paidValue
        val overdueAmount = plan.saldo_coming
        val overdueValue =
            overdueAmount.toString() + holder.itemView.context.resources.getString(R.string.som)
        binding.generalIndebtedness.text = overdueValue
        val cashback = formatAmount(plan.cashback) + holder.itemView.context.resources.getString(R.string.som)
        binding.cashback.text = cashback
        binding.status.text = plan.status_name
        // Both handlers capture the plan for this position, so a recycled holder gets new
        // listeners on each bind.
        holder.itemView.setOnClickListener { clickListener.onInstallmentClick(plan) }
        binding.status.setOnClickListener { clickListener.onInstallmentClick(plan) }

        // Only statuses 5 (orange) and 10 (green) set a tint; for any other status the label keeps
        // whatever tint the view already had.
        when (plan.status) {
            5 -> {
                binding.status.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        binding.root.context,
                        uz.asaxiy.market.R.color.orange
                    )
                )
            }
            10 -> {
                binding.status.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        binding.root.context,
                        uz.asaxiy.market.R.color.green
                    )
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstallmentViewHolder {
        val binding = ItemOrderInstallmentPlanBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return InstallmentViewHolder(binding)
    }


    inner class InstallmentViewHolder(val binding: ItemOrderInstallmentPlanBinding) :
        RecyclerView.ViewHolder(binding.root)

    class InstallmentDiffCallback : DiffUtil.ItemCallback<Installment>() {
        /**
         * Two installments created at the same timestamp count as the same row.
         */
        override fun areItemsTheSame(oldItem: Installment, newItem: Installment): Boolean {
            return oldItem.created_at == newItem.created_at
        }

        override fun areContentsTheSame(oldItem: Installment, newItem: Installment): Boolean {
            return oldItem == newItem
        }
    }

    interface OnInstallmentClickListener {

        fun onInstallmentClick(
            plan: Installment
        )
    }

}
