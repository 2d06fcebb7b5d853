/*
 * Binds coupons into recycled rows. ListAdapter diffs each submitted list with CouponDiffCallback,
 * so only rows whose coupon changed are rebound.
 */
package uz.asaxiy.market.ui.profile.coupon

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemCouponBinding
import uz.asaxiy.domain.profile.dto.coupon.Coupon
import uz.asaxiy.market.utils.formatPrice
import uz.asaxiy.utill.hide
import uz.asaxiy.utill.show

/** The user's coupons: code, amount, what it is for, and whether it was used. */
class CouponAdapter : ListAdapter<Coupon, CouponAdapter.CouponViewHolder>(CouponDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CouponViewHolder(ItemCouponBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
        val coupon = getItem(position)
        holder.binding.apply {
            code.text = coupon.code
            amount.text = coupon.amount.formatPrice(root.context)
            description.text = coupon.description
            // Both branches are needed because rows are recycled: a row that showed a used coupon
            // must hide the mark when it is bound to an unused one.
            if (coupon.is_used) used.show() else used.hide()
        }
    }

    class CouponDiffCallback : DiffUtil.ItemCallback<Coupon>() {
        /**
         * Matching by id lets a coupon whose fields changed be updated in place rather than
         * removed and reinserted.
         */
        override fun areItemsTheSame(oldItem: Coupon, newItem: Coupon) = oldItem.id == newItem.id
        /**
         * Contents are compared with equals, so a row rebinds only when equals reports a
         * difference.
         */
        override fun areContentsTheSame(oldItem: Coupon, newItem: Coupon) = oldItem == newItem
    }

    class CouponViewHolder(val binding: ItemCouponBinding) : RecyclerView.ViewHolder(binding.root)
}
