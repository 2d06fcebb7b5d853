/*
 * Pages review models into a list where each row shows a product image, name and creation time,
 * and its leave-comment button passes that review to onItemClickListener.
 */
package uz.asaxiy.market.ui.home.comment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemLeaveCommentBinding
import uz.asaxiy.domain.profile.dto.my_reivews.ReviewModel
import uz.asaxiy.market.utils.loadImage

class LeaveCommentAdapter :
    PagingDataAdapter<ReviewModel, LeaveCommentAdapter.ItemViewHolder>(ItemDiffCallback()) {

    /**
     * The default is a no-op; the listener is read at click time, so a later assignment applies to
     * rows already bound.
     */
    var onItemClickListener: (ReviewModel) -> Unit = { }

    inner class ItemViewHolder(val binding: ItemLeaveCommentBinding) :
        RecyclerView.ViewHolder(binding.root)

    class ItemDiffCallback : DiffUtil.ItemCallback<ReviewModel>() {
        /**
         * Identity is the product name, so two reviews with the same name count as one item for
         * diffing.
         */
        override fun areItemsTheSame(oldItem: ReviewModel, newItem: ReviewModel): Boolean =
            oldItem.productName == newItem.productName

        override fun areContentsTheSame(oldItem: ReviewModel, newItem: ReviewModel): Boolean =
            oldItem == newItem
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = getItem(position)
        // Null items, such as placeholders, bind nothing, which leaves a recycled holder's earlier
        // views in place.
        item?.let { model ->
            holder.binding.apply {
                imageProduct.loadImage(model.mainImage)
                tvProductName.text = model.productName
                tvProductOrderedTime.text = model.createdAt
                tvLeaveComment.setOnClickListener {
                    onItemClickListener.invoke(model)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
            ItemLeaveCommentBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
